/*
 * Robolectric tests that launch MainActivity as a signed-in user with an active plan and check the
 * layer-install dialog, the notification rationale dialog and the map settings' clear-pinned
 * action. Each test starts from startApp, which puts the backend's user and a session token into
 * wellsite_preferences before any activity is built. leaveApp then destroys whatever openApp
 * launched, resets MainActivity's static dismissal flag and closes the app database. For the
 * install test, zippedLayer builds a one-marker layer file that the backend serves, and
 * downloadLayer drives the app's download path through DownloadingService. The test then completes
 * the download manager's request by hand.
 */
package com.alsatra.wellsitenavigatorusa.shell

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.view.View
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.services.DownloadingService
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersViewModel
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The shell's dialogs (install finished, notification rationale) and the map screen's handlers, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ShellAndMapHandlersTest {
    /**
     * A getter rather than a stored value, so it reads the application Robolectric sets up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    /**
     * Null until openApp runs; leaveApp uses safe calls, so a test that never launches still tears
     * down.
     */
    private var launched: ActivityController<MainActivity>? = null
    /**
     * The backend's id for this test's user; it is stored as key_id and owns the pinned markers in
     * the last test.
     */
    private var userId = 0

    @Before
    fun startApp() {
        startLikeTheSystem()
        // The server is a class rule and outlives each test, so users from an earlier test are
        // cleared before the same address is added again.
        backend.store.users.clear()
        userId = backend.addUser("ann@example.com", "secret1", "Ann", "Lee")
        backend.setActivePlan("ann@example.com", true)
        // commit() writes synchronously, so the token and id are stored before openApp builds the
        // activity that reads them.
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
            .putString("key_access_token", backend.login("ann@example.com")).putInt("key_id", userId).commit()
    }

    @After
    fun leaveApp() {
        // Walks the activity down its lifecycle in order (pause, stop, destroy).
        launched?.pause()?.stop()?.destroy()
        // Runs main-looper tasks posted up to one second ahead, so work queued by the destruction
        // finishes before the database is closed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A static on MainActivity outlives the activity, so a dismissal in one test would
        // otherwise hide the rationale in the next.
        MainActivity.notificationsDismissed = false
        closeAppDatabase()
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    private fun openApp(): MainActivity {
        // setup() runs the activity through create, start and resume, so it is showing when
        // returned.
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.idle()
        return launched!!.get()
    }

    /** A layer database as the server builds it, zipped under the layer's name. */
    private fun zippedLayer(layerId: String, marker: DatabaseMarker): ByteArray {
        val name = "seed-$layerId.db"
        // TRUNCATE journaling leaves every write in the main file once the database is closed, so
        // reading that one file below captures the marker.
        Room.databaseBuilder(app, WellsiteDatabaseReadOnly::class.java, name).allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build().apply { markerDao().replaceMarkers(listOf(marker)) }.close()
        val bytes = ByteArrayOutputStream()
        // Layer id PADS gives the entry PADS.db, which is the database name the install test waits
        // for.
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("$layerId.db")); it.write(app.getDatabasePath(name).readBytes()) }
        // Only the zipped bytes are kept; the seed file is removed so it does not linger in the
        // app's database folder.
        app.deleteDatabase(name)
        return bytes.toByteArray()
    }

    /** The layer download as the manage-layers screen starts it, and the system's download manager's part. */
    private fun downloadLayer(layerId: String) {
        // This is how the manage-layers screen starts a download: prepareDownload for the layer as
        // OFFLINE, then updateLayer, which leads to a service start caught below.
        SettingsManageLayersViewModel(app).apply { prepareDownload(layerId, 0, MyLayerType.OFFLINE); updateLayer() }
        val started = mutableListOf<Intent>()
        // Each pass drains every recorded service start (the sequence ends when nextStartedService
        // gives null) and keeps them all, until one targets DownloadingService.
        Ui.waitFor { started += generateSequence { shadowOf(app).nextStartedService }; started.any { it.component?.className == DownloadingService::class.java.name } }
        // Robolectric only records startService calls, so the service is built and started here
        // with the intent the app sent.
        Robolectric.buildService(DownloadingService::class.java, started.last { it.component?.className == DownloadingService::class.java.name }).create().startCommand(0, 1)
        Ui.waitFor { DownloadHelper.activeDownloads.isNotEmpty() }
        // single() fails the test if more than one download is active.
        val id = DownloadHelper.activeDownloads.keys.single()
        val request = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(id))
        // Plays the download manager: fetches the request's URI from the backend and writes the
        // bytes to its destination, creating folders first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
        // The status is set before the broadcast so the app's receiver sees a finished request.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    @Test
    fun theFinishedInstallDialogOpensTheLayerAndGoesToSearch() {
        backend.addLayer("PADS", "Pads", 3, zippedLayer("PADS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        val activity = openApp()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view)
        // The map tab is selected first, so the download and its dialog happen over the map.
        tabs.selectedItemId = R.id.mapFragment
        Ui.idle()
        downloadLayer("PADS")
        // The app sends this broadcast when installing ends, which closes the installing pop-up
        // and leaves the finished dialog.
        Ui.waitFor { shadowOf(app).broadcastIntents.any { it.action == "BROADCAST_DISMISS_INSTALLING_POP_UP" } }
        Ui.idle()

        // Checked before the click, so the wait below shows that the click itself switched the
        // database.
        assertNotEquals("PADS.db", WellsiteDatabaseReadOnly.getInstance()?.openHelper?.databaseName)
        Ui.click(activity, activity.getString(R.string.download_layers))
        // The installed layer's database is the one the map and search read.
        Ui.waitFor { WellsiteDatabaseReadOnly.getInstance()?.openHelper?.databaseName == "PADS.db" }
        // The activity's reference to the dialog is cleared once it closes.
        assertEquals(null, activity.installingDialog2)
        assertEquals(R.id.searchFragment, activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId)
    }

    @Test
    fun aDismissedNotificationRationaleStaysDismissed() {
        // Location and notification permissions are granted up front; with the rationale flag set
        // for POST_NOTIFICATIONS, the app shows its own rationale dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = openApp()
        val title = activity.getString(R.string.notification_permission_title)
        Ui.waitFor { Ui.dump(activity).contains(title) }

        // The person closes it with the back button.
        ShadowDialog.getShownDialogs().single { d -> d.isShowing && Ui.views(d.window!!.decorView).any { it is TextView && it.text == title } }.onBackPressed()
        // Lets the back press close the dialog before the activity leaves the front.
        Ui.idle()
        // A trip to the background and back runs onResume again, where the rationale could be
        // shown anew.
        launched!!.pause().stop()
        launched!!.restart().resume()
        Ui.idle()
        // Checks the same activity's views after it returned to the front.
        assertFalse(Ui.dump(activity).contains(title))
    }

    /** The map tab, as a person opens it from the tabs. */
    private fun openMap(): MainActivity {
        val activity = openApp()
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.mapFragment
        Ui.idle()
        return activity
    }

    @Test
    fun clearPinnedInTheMapSettingsClearsTheLayersPinsEachTime() {
        // Chooses the WELLS layer before launch, so the map's settings offer clearing its pins.
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit().putString("key_layer", "WELLS").commit()
        val pins = PinnedMarkerRepository(WellsiteDatabase.getInstance(app))
        // Blocks the test until the repository answers, returning the pinned marker ids of this
        // user on WELLS.
        fun pinned() = runBlocking(Dispatchers.IO) { pins.getPinnedCustomMarkers(userId, "WELLS").map { it.markerId } }
        // One pin, marker "7", so the first clear has something to remove.
        runBlocking(Dispatchers.IO) { pins.insertPinnedCustomMarker(userId, "7", "WELLS") }
        val activity = openMap()
        activity.findViewById<View>(R.id.map_settings_button).performClick()
        Ui.idle()

        // Built from the string resource, so the expected toast follows the resource's text.
        val cleared = "Pinned ${activity.getString(R.string.r_7f1504ae)} cleared"
        Ui.click(activity, "Clear pinned Wells")
        Ui.waitFor { ShadowToast.showedToast(cleared) }
        assertEquals(emptyList<Int>(), pinned())
        // A second pin added after the first clear, in the same open settings.
        runBlocking(Dispatchers.IO) { pins.insertPinnedCustomMarker(userId, "8", "WELLS") }
        Ui.click(activity, "Clear pinned Wells")
        // The second click must clear again without reopening the settings.
        Ui.waitFor { pinned().isEmpty() }
    }
}
