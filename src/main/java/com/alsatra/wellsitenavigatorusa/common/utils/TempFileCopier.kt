/*
 * Copies the content behind a Uri into a new ".jpeg" file under the app's external "Temp"
 * directory and returns a FileProvider content Uri for that copy. copyToTempFile gets the target
 * path from createTimestampedFile, which creates the directory when it is missing and names the
 * file after the current second. Because FileOutputStream truncates an existing file, two copies
 * made in the same second share one name and the later one replaces the earlier.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.io.NoSuchFileException
import kotlin.io.copyTo

class TempFileCopier(context: Context) {
    val appContext = context
    private val tempDir = File(context.getExternalFilesDir(null), "Temp")

    fun copyToTempFile(sourceUri: Uri): Uri {
        val newFile = createTimestampedFile()
        // A null stream from the resolver becomes a NoSuchFileException carrying the source Uri as
        // its path.
        val inputStream = appContext.contentResolver.openInputStream(sourceUri) ?: throw NoSuchFileException(File(sourceUri.toString()))
        val outputStream = FileOutputStream(newFile)
        inputStream.copyTo(outputStream)
        outputStream.close()
        inputStream.close()
        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(appContext, "com.alsatra.wellsitenavigatorusa.provider", newFile)
    }

    fun createTimestampedFile(): File {
        if (!tempDir.exists()) {
            tempDir.mkdirs() // Create the directory if it doesn't exist
        }

        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        val fileName = "$timestamp.jpeg"
        return File(tempDir, fileName)
    }
}
