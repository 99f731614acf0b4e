/*
 * Copies an audio Uri the user picked into the app cache and reads its display name and duration
 * for kind 12; any other kind throws IllegalStateException.
 */
package androidx.lifecycle

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * App suspend lambda kept under this name; [kind] selects the body. Kind 12 copies a picked Uri
 * into the cache and answers Triple(file, duration in ms (0 when unreadable), display name).
 */
class r_2(
    private val a: Any?,
    private val b: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        12 -> {
            val context = a as Context
            val uri = b as Uri
            // The name comes from the first row of an OpenableColumns query; a failing query or an
            // empty cursor falls back to the Uri's last path segment, which can itself be null.
            val name = runCatching {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            }.getOrNull() ?: uri.lastPathSegment
            // The current time in ms keeps each import's file name distinct, and the copy is named
            // .m4a whatever the source format.
            val file = File(context.cacheDir, "import_${System.currentTimeMillis()}.m4a")
            // A null stream throws NullPointerException before the cache file is opened; other
            // copy failures reach the caller.
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            // The duration is read from the Uri, not the copy; a missing, non-numeric or failing
            // read gives 0, and finally frees the retriever even when setDataSource throws.
            val duration = runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
                } finally {
                    retriever.release()
                }
            }.getOrNull() ?: 0
            Triple(file, duration, name)
        }
        else -> throw IllegalStateException("r_2 kind $kind")
    }
}
