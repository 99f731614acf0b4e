package app.home

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/** A picked content Uri and the cache file name it is copied to. */
internal class ContentResource(val context: Context, val uri: Uri, val fileName: String)

/** Copies the picked video into the cache and returns the copy. */
internal class VideoReader(private val resource: ContentResource) {
    fun run(): File {
        val out = File(resource.context.cacheDir, resource.fileName)
        val input = resource.context.contentResolver.openInputStream(resource.uri) ?: throw IOException("no stream")
        input.use { src -> out.outputStream().use { src.copyTo(it) } }
        return out
    }
}
