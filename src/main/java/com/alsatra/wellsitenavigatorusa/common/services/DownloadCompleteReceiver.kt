/*
 * Reacts to system download broadcasts for a DownloadingService. A successful download tracked in
 * DownloadHelper.activeDownloads is recorded, announced and handed to the service to process.
 * Failed or other broadcasts only mark the id finished, and foreground mode ends once no tracked
 * downloads remain. IO errors and other exceptions become error dialogs.
 */
package com.alsatra.wellsitenavigatorusa.common.services

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.net.toFile
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import java.io.IOException

class DownloadCompleteReceiver(private val service: DownloadingService) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        try {
            when (intent?.action) {

                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {

                    val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                    // Ignores completions for downloads this app did not register, including the
                    // -1 default when the extra is missing.
                    if (!DownloadHelper.activeDownloads.containsKey(completedId)) return

                    val dm =
                        context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    val status = DownloadHelper.getDownloadStatus(dm, completedId)

                    // Any status other than success ends the handling here, and the foreground
                    // notification is removed only when no tracked download is left.
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        DownloadHelper.markFinished(completedId)
                        if (DownloadHelper.activeDownloads.isEmpty()) {
                            service.stopForeground(true)
                        }
                        return
                    }

                    val bundle = DownloadHelper.activeDownloads[completedId]

                    val file =
                        DownloadHelper.getLocalUri(dm, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
                            ?.toFile()
                            ?: return

                    if (bundle == null) return

                    // retryCount and installing are shared statics on DownloadingService. Example:
                    // with retryCount 3, it drops to 2, installing becomes true and no popup is
                    // shown. With 0 or 1, the popup gets the earlier installing value and both are
                    // then reset.
                    if (DownloadingService.retryCount >= 2) {
                        DownloadingService.retryCount--
                        DownloadingService.installing = true
                    } else {
                        service.showInstallingPopUp(
                            DownloadingService.installing
                        )
                        DownloadingService.retryCount = 0
                        DownloadingService.installing = false
                    }

                    DownloadHelper.trackDownloadStart(
                        bundle.title,
                        file,
                        bundle.version
                    )

                    // The broadcast is limited to this package; the service then processes the
                    // file by the bundle's type, and only after that is the id marked finished.
                    service.sendBroadcast(Intent("action_network_download_finish").setPackage(service.packageName))

                    service.processZipFile(bundle.type)

                    DownloadHelper.markFinished(completedId)
                }


                else -> {
                    if (intent != null) {
                        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        DownloadHelper.markFinished(id)

                        if (DownloadHelper.activeDownloads.isEmpty()) {
                            service.stopForeground(true)
                        }
                    }

                }
            }
        } catch (e: IOException) {
            DownloadingService.retryCount
            service.showNoSpaceError()
        } catch (e: Exception) {
            DownloadingService.retryCount
            service.showInstallError()
        }

    }

}
