package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class MediaPathSaver(private val context: Context) {

    suspend fun uriToMediaPath(
        uri: Uri,
        type: MediaType,
    ): MediaPath.Local? {
        // filesDir is read on the calling thread before the dispatcher switch.
        val filesDir = context.filesDir
        // The conversion runs on Dispatchers.IO, off the caller's thread.
        return withContext(Dispatchers.IO) {
            uriToMediaPath(uri, type, filesDir)
        }
    }

    suspend fun uriToMediaPath(
        uri: Uri,
        mediaType: MediaType,
        // Allows specifying a sub-directory for better organization if needed
        destinationDirectory: File
    ): MediaPath.Local? = withContext(Dispatchers.IO) {
        // A file: URI is used in place without copying; other content URIs are copied below.
        if (uri.scheme == "file") {
            // If it's already a local file URI, get its absolute path.
            return@withContext MediaPath.Local(filePath = uri.toFile().absolutePath, type = mediaType)
        }
        // This app's FileProvider serves filesDir under "files" (res/xml/file_paths.xml), so such a
        // URI (a camera shot) names a file there, used in place: copied to filesDir it would
        // overwrite itself.
        if (uri.authority == "${context.packageName}.provider" && uri.pathSegments.firstOrNull() == "files") {
            return@withContext MediaPath.Local(filePath = File(context.filesDir, uri.pathSegments.drop(1).joinToString("/")).absolutePath, type = mediaType)
        }

        // 1. Ensure the destination directory exists
        if (!destinationDirectory.exists()) {
            // The mkdirs result is not checked; a failure surfaces as an IOException during the
            // copy.
            destinationDirectory.mkdirs()
        }

        // 2. Determine a filename
        // Try to get original filename if possible, otherwise generate a unique one.
        var fileName: String? = null
        // Only the first row's display name is used.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameColumnIndex != -1) {
                    fileName = cursor.getString(nameColumnIndex)
                }
            }
        }
        // Fallback if no display name is available
        if (fileName == null) {
            // Used when the query returns no row, no DISPLAY_NAME column, or a null name; the
            // millisecond timestamp keeps names distinct.
            fileName = "wellsite_image_${System.currentTimeMillis()}.jpg" // Generate unique name
        }
        // Keep only the last path segment so the file stays inside the destination directory
        val finalFile = File(destinationDirectory, File(fileName).name)


        // 3. Copy content from URI to the chosen file path
        try {
            // If openInputStream returns null nothing is copied, yet a Local path to a possibly
            // missing file is still returned.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                finalFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            MediaPath.Local(filePath = finalFile.absolutePath, type = mediaType)
        } catch (e: IOException) {
            e.printStackTrace()
            null // Failed to copy file
        } catch (e: SecurityException) {
            e.printStackTrace()
            null // Failed to read from URI
        }
    }
}
