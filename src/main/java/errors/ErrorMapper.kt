package errors

import app.stats.RecordingFiles
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up block MainActivity launches (kind 0): loads the saved preferences, then reads the
 * saved token, which moves the auth state out of LOADING.
 */
class ErrorMapper(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            RecordingFiles.settings.loadPreferences()
            RecordingFiles.auth.bootstrap()
        }
    }
}
