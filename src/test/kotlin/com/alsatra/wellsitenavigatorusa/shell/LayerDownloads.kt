package com.alsatra.wellsitenavigatorusa.shell

import android.app.DownloadManager
import android.content.Intent
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.common.services.DownloadingService
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.markers.SignedInApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A layer database as the server builds it, zipped under the layer's name. */
fun zippedLayer(layerId: String, vararg markers: DatabaseMarker): ByteArray {
    val app = RuntimeEnvironment.getApplication()
    val name = "seed-$layerId.db"
    Room.databaseBuilder(app, WellsiteDatabaseReadOnly::class.java, name).allowMainThreadQueries()
        .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build().apply { markerDao().replaceMarkers(markers.toList()) }.close()
    val bytes = ByteArrayOutputStream()
    ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("$layerId.db")); it.write(app.getDatabasePath(name).readBytes()) }
    app.deleteDatabase(name)
    return bytes.toByteArray()
}

/**
 * The driver, with no layer on the device, opens the map tab's layer sheet and its download entry; the manage-layers
 * page lists the never-downloaded layer and starts its download. The system starts the downloading service the app
 * asks for, which hands the file to the system's download manager; this returns that download's id.
 */
fun SignedInApp.downloadTheLayerFromTheMapTab(): Long {
    tab(R.id.mapFragment)
    press("layers_button")
    // The sheet shows its download entry once it has read the (empty) list of layers on the phone.
    waitToSee(activity.getString(R.string.download_layers))
    tap(activity.getString(R.string.download_layers))
    waitToSee("Never downloaded")
    var started: Intent? = null
    Ui.waitFor {
        started = started ?: generateSequence { shadowOf(activity.application).nextStartedService }
            .firstOrNull { it.component?.className == DownloadingService::class.java.name }
        started != null
    }
    Robolectric.buildService(DownloadingService::class.java, started).create().startCommand(0, 1)
    Ui.waitFor { DownloadHelper.activeDownloads.isNotEmpty() }
    return DownloadHelper.activeDownloads.keys.single()
}

/** The system download manager's record of download [id]. */
fun download(id: Long): ShadowDownloadManager.ShadowRequest =
    shadowOf(shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)).getRequest(id))

/** What the system's download manager does once the file of download [id] has come in: it is where the request asked, and announced. */
fun finishDownload(id: Long) {
    val request = download(id)
    File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
    request.status = DownloadManager.STATUS_SUCCESSFUL
    RuntimeEnvironment.getApplication().sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
}
