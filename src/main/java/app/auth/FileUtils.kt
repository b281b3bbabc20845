package app.auth

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {
    /**
     * A file uri gives its own file. Any other uri (a content uri from a picker) is copied into
     * the cache directory under its last path segment, and that copy is returned.
     */
    fun getFileFromUri(context: Context, uri: Uri): File {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path!!)
        }
        val name = File(uri.lastPathSegment ?: "picked_image").name
            .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "picked_image"
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }
}
