/*
 * Starts a photo capture into a JPEG in the app's private files directory and passes the launcher
 * both a file Uri and a FileProvider content Uri for that file.
 */
package app.capture

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.alsatra.wellsitenavigatorusa.core.ui.image.LauncherCallback
import java.io.File

class ImageCaptureHelper(
    @JvmField val context: Context,
    @JvmField val launcher: (Uri, Uri) -> Unit,
    @JvmField val onCheckPermission: () -> Any?,
    @JvmField val onRequestPermission: LauncherCallback,
) {
    fun launchCapture(fileName: String) {
        val context = context

        // The name has ".jpg" appended, so "123" becomes filesDir/123.jpg.
        val file = File(context.filesDir, fileName + ".jpg")
        val uri =
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val href = Uri.fromFile(file)
        launcher.invoke(href, uri)
    }
}
