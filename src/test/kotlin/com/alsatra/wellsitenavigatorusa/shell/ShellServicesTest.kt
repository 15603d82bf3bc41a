package com.alsatra.wellsitenavigatorusa.shell

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.services.DownloadingService
import com.alsatra.wellsitenavigatorusa.common.services.MyFirebaseMessagingService
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersViewModel
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app shell's services: push notifications, OneSignal, insights and the offline layer download, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShellServicesTest {
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    private var launched: ActivityController<MainActivity>? = null
    private var userId = 0

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        backend.store.events.clear()
        userId = backend.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun leaveApp() {
        launched?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        closeAppDatabase()
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    /** The session as login stores it. */
    private fun signedIn() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
        .putString("key_access_token", backend.login("ann@example.com")).putInt("key_id", userId).commit()

    private fun openApp() {
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun aPushMessageIsPostedOnThePushChannel() {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "dispatch")
            .putExtra("gcm.notification.title", "New route").putExtra("gcm.notification.body", "North Pad is ready")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("PUSH_NOTIFICATION", posted.channelId)
        assertEquals("New route: North Pad is ready",
            "${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${posted.extras.getCharSequence(Notification.EXTRA_TEXT)}")
    }

    @Test
    fun theSignedInUserIsLoggedInToOneSignal() {
        signedIn()
        openApp()
        waitFor("OneSignal's login of the user") { OneSignal.User.externalId == userId.toString() }
    }

    @Test
    fun theSessionStartReachesTheInsightsEndpointWithTheUser() {
        signedIn()
        openApp()
        waitFor("the session insight") { backend.insightEvents().any { it.name == "APP_SESSION_STARTED" } }
        val event = backend.insightEvents().first { it.name == "APP_SESSION_STARTED" }
        assertEquals(userId.toString(), (event.data as Map<*, *>)["userId"])
    }

    /** A layer database as the server builds it, zipped under the layer's name. */
    private fun zippedLayer(layerId: String, vararg markers: DatabaseMarker): ByteArray {
        val name = "seed-$layerId.db"
        Room.databaseBuilder(app, WellsiteDatabaseReadOnly::class.java, name).allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build().apply { markerDao().replaceMarkers(markers.toList()) }.close()
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("$layerId.db")); it.write(app.getDatabasePath(name).readBytes()) }
        app.deleteDatabase(name)
        return bytes.toByteArray()
    }

    @Test
    fun anOfflineLayerIsDownloadedUnpackedAndOpensWithItsMarkers() = runBlocking {
        signedIn()
        backend.addLayer("WELLS", "Wells", 3, zippedLayer("WELLS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        SettingsManageLayersViewModel(app).apply { prepareDownload("WELLS", 0, MyLayerType.OFFLINE); updateLayer() }
        var started: Intent? = null
        waitFor("the downloading service") { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DownloadingService::class.java.name }?.also { started = it } != null }
        Robolectric.buildService(DownloadingService::class.java, started).create().startCommand(0, 1)
        waitFor("the enqueued download") { DownloadHelper.activeDownloads.isNotEmpty() }

        // What the system's download manager does: fetch the file to the request's destination and announce it.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val id = DownloadHelper.activeDownloads.keys.single()
        val request = shadowOf(downloads.getRequest(id))
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor("the installed layer") { shadowOf(app).broadcastIntents.any { it.action == "action_download_finish" } }

        val layer = WellsiteDatabaseReadOnly.getInstance(app, "WELLS")
        assertEquals("Pad 7", withContext(Dispatchers.IO) { layer.markerDao().getMarkerById(7)?.name })
        layer.close()
    }

    /** J06: the tabs' download banner follows a layer download with its progress and goes when the layer is installed. */
    @Test
    fun aLayerDownloadShowsItsProgressInTheBannerUntilTheLayerIsInstalled() {
        signedIn()
        backend.setActivePlan("ann@example.com", true)
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit().putBoolean("key_is_subscription_active_by_backend", true).commit()
        backend.addLayer("WELLS", "Wells", 3, zippedLayer("WELLS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        openApp()
        val activity = launched!!.get()
        val banner = activity.findViewById<View>(R.id.fl_bottom_navigation_top_bar)
        // Started as the manage-layers screen's row starts it, on the layer list the tabs share (no screen offers a first download yet).
        ViewModelProvider(activity)[SettingsManageLayersViewModel::class.java].apply { prepareDownload("WELLS", 0, MyLayerType.OFFLINE); updateLayer() }
        var started: Intent? = null
        waitFor("the downloading service") { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DownloadingService::class.java.name }?.also { started = it } != null }
        Robolectric.buildService(DownloadingService::class.java, started).create().startCommand(0, 1)
        waitFor("the enqueued download") { DownloadHelper.activeDownloads.isNotEmpty() }

        // What the system's download manager does: half of the file has come in, then all of it, and it is announced.
        val id = DownloadHelper.activeDownloads.keys.single()
        val request = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(id))
        val file = URL(request.uri.toString()).readBytes()
        request.status = DownloadManager.STATUS_RUNNING
        request.totalSize = file.size.toLong()
        request.bytesSoFar = file.size / 2L
        // The banner reads the download's state each second.
        Ui.waitFor { banner.isShown && "50% |" in Ui.dump(activity) }
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(file)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        Ui.waitFor { !banner.isShown }
    }
}
