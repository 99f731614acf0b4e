package app.practice

import app.audio.AudioSamplesLoader
import app.stats.RecordingFiles
import kotlinx.coroutines.CoroutineScope

/**
 * Mode 0 saves the alignment setting and any other mode saves the appearance setting. In both
 * cases the in-memory state is set before the store write.
 */
suspend fun saveSetting(name: String, mode: Int, scope: CoroutineScope) {
    val prefs = RecordingFiles.settings
    if (mode == 0) {
        prefs.alignmentState.value = name
        vb.a_2.q(prefs.dataStore, AudioSamplesLoader(name, null, 2))
    } else {
        prefs.appearanceState.value = name
        vb.a_2.q(prefs.dataStore, AudioSamplesLoader(name, null, 1))
    }
}
