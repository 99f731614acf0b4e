/*
 * Helpers for local media tied to a user. They read the user id from the stored auth token, delete
 * a user's recordings, import a video for a recording, and keep a small file that names the owner
 * of local media. Recording names follow rec_m<first number>_<second number>; deleteRecordings
 * takes the first number as the user and getRecordingId returns the second. The object also holds
 * lateinit dependencies that must be assigned before use, plus DataStore preference keys.
 */
package app.stats

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.ApiClient
import api.network.ApiConfig
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.auth.AuthManager
import app.settings.UserPreferences
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

object RecordingFiles {
    var initialized = false
    lateinit var appContext: Context
    lateinit var auth: AuthManager
    lateinit var speechRepository: ApiClient
    val repository: ApiClient get() = speechRepository
    lateinit var playback: PlaybackController
    lateinit var cloudStorage: PlaybackController2
    lateinit var settings: UserPreferences
    val assessExtensions = arrayOf(".assess.json", ".score.json")
    val authTokenKey = stringPreferencesKey("authToken")
    val hasCompletedOnboardingKey = booleanPreferencesKey("hasCompletedOnboarding")
    val sourceLangKey = stringPreferencesKey("sourceLang")
    val targetLangKey = stringPreferencesKey("targetLang")
    val levelKey = stringPreferencesKey("level")
    val voiceIdKey = stringPreferencesKey("voiceId")

    fun getUserId(): Long? {
        // Decodes the second dot-separated part of the token as JSON and returns userInfo.id. A
        // missing or short token, a parse failure, or an id of 0 or less all give null.
        return runCatching {
            val token = ApiConfig.authToken ?: return@runCatching null
            val parts = token.split(".")
            if (parts.size < 2) return@runCatching null
            val payloadJson = String(Base64.decode(parts[1], 11), Charsets.UTF_8)
            val json = JSONObject(payloadJson)
            val id = json.optJSONObject("userInfo")?.optLong("id", 0L) ?: 0L
            if (id > 0) id else null
        }.getOrNull()
    }

    /**
     * Needs at least 8 characters, with at least one letter and at least one digit.
     */
    fun isValidPassword(pw: String): Boolean = pw.length >= 8 && pw.any { it.isLetter() } && pw.any { it.isDigit() }

    fun deleteRecordings(context: Context, userId: Long): Int {
        // A missing or unreadable folder counts as zero deletions.
        val files = runCatching { File(context.filesDir, "recordings").listFiles() }.getOrNull() ?: return 0
        var deleted = 0
        for (f in files) {
            val name = f.name
            val uid = if (name.startsWith("rec_m")) {
                // For example, rec_m42_7.m4a gives 42. A name with no digits before the underscore
                // gives null.
                name.removePrefix("rec_m").let { r -> val idx = r.indexOf('_'); if (idx > 0) r.substring(0, idx).toLongOrNull() else null }
            } else null
            // Only files whose delete returned true are counted.
            if (uid != null && uid == userId && runCatching { f.delete() }.getOrElse { false }) deleted++
        }
        return deleted
    }

    fun importVideo(context: Context, source: File, recordingId: Long, ext: String): File {
        val uid = getUserId()
        // The owner is written only once, when no owner file exists yet.
        if (uid != null && getLocalMediaOwner(context) == null) {
            saveLocalMediaOwner(context, uid)
        }
        // Removes the first earlier video of this recording, whatever its extension, and ignores
        // any failure.
        runCatching {
            File(context.filesDir, "videos").also { it.mkdirs() }
                .listFiles(RecordingFileFilter(recordingId, 0))?.firstOrNull()?.delete()
        }
        // A blank extension falls back to mp4.
        val safeExt = ext.ifBlank { "mp4" }
        val target = File(File(context.filesDir, "videos").also { it.mkdirs() }, "video_$recordingId.$safeExt")
        if (!source.exists()) throw NoSuchFileException(source, null, "The source file doesn't exist.")
        if (target.exists() && !target.delete()) throw FileAlreadyExistsException(source, target, "Tried to overwrite the destination, but failed to delete it.")
        // A directory source only creates an empty target directory; its contents are not copied.
        if (source.isDirectory) {
            if (!target.mkdirs()) throw FileSystemException(source, target, "Failed to create target directory.")
        } else {
            target.parentFile?.mkdirs()
            FileInputStream(source).use { input -> target.outputStream().use { output -> input.copyTo(output) } }
        }
        return target
    }

    fun saveLocalMediaOwner(context: Context, userId: Long) {
        // Write errors are swallowed, so the owner may stay unset.
        runCatching { File(context.filesDir, "local_media_owner").writeText(userId.toString()) }
    }

    fun getLocalMediaOwner(context: Context): Long? =
        runCatching {
            // A missing file or non-numeric content gives null.
            File(context.filesDir, "local_media_owner").takeIf { it.exists() }?.let { it.readText().trim().toLongOrNull() }
        }.getOrNull()

    fun getRecordingId(f: File): Long? {
        val name = f.nameWithoutExtension
        // For example, rec_m42_7.m4a gives 7. No underscore or a non-numeric tail gives null.
        return if (name.startsWith("rec_m")) { name.removePrefix("rec_m").let { val idx = it.indexOf('_'); if (idx > 0) it.substring(idx + 1).toLongOrNull() else null } } else null
    }
}
