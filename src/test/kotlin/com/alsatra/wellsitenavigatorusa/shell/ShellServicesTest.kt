/*
 * Robolectric tests of the app's services, checked against the backend run by the class rule: push
 * messages, the OneSignal login, the session insight, and the layer download's banner and
 * notification. Before each test, users and recorded events are cleared and one user is added.
 * signedIn stores that user's session only for the tests that need it. A test either launches
 * through openApp or through a SignedInApp driver, and leaveApp closes whichever was used before
 * draining the looper and closing the database. waitFor polls the main looper every 20 ms, up to
 * 15 s.
 */
package com.alsatra.wellsitenavigatorusa.shell

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.services.MyFirebaseMessagingService
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.markers.SignedInApp
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.onesignal.OneSignal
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
import java.net.URL
import java.util.concurrent.TimeUnit

/** The app shell's services: push notifications, OneSignal, insights and the download banner, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShellServicesTest {
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    private var launched: ActivityController<MainActivity>? = null
    /**
     * Set by the download tests so leaveApp can leave the driver even when an assertion fails
     * midway.
     */
    private var driver: SignedInApp? = null
    private var userId = 0

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        // Cleared so insightEvents() holds only what this test's launch sent.
        backend.store.events.clear()
        userId = backend.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun leaveApp() {
        // Either may be null, depending on how the test launched.
        driver?.leave()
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
        // Runs only what is already due on the main looper; later work is left to waitFor.
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The 15-second limit is counted from the first call, not from each check.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            // check() throws IllegalStateException, with a message naming what was awaited.
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            // Each pass runs due main-looper tasks, then sleeps 20 ms so background threads can
            // progress.
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun aPushMessageIsPostedOnThePushChannel() {
        // The intent as Firebase delivers it: the RECEIVE action, a sender, and the notification's
        // title and body in gcm.notification extras.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "dispatch")
            .putExtra("gcm.notification.title", "New route").putExtra("gcm.notification.body", "North Pad is ready")
        // The service is built and started with that intent directly; no activity is launched.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("PUSH_NOTIFICATION", posted.channelId)
        // Title and body are joined as title, colon, body, so one assertion checks both.
        assertEquals("New route: North Pad is ready",
            "${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${posted.extras.getCharSequence(Notification.EXTRA_TEXT)}")
    }

    @Test
    fun theSignedInUserIsLoggedInToOneSignal() {
        signedIn()
        openApp()
        // The external id equals the backend user id once the app's login reached OneSignal.
        waitFor("OneSignal's login of the user") { OneSignal.User.externalId == userId.toString() }
        // The app goes to the background and returns to the front, twice: the driver stays logged in.
        repeat(2) {
            // A full trip to the background and back, running onStop and onRestart as well as
            // onResume.
            launched!!.pause().stop().restart().start().resume()
            ShadowLooper.idleMainLooper()
            // Checked after each trip, so a return to the front leaves the same external id.
            assertEquals(userId.toString(), OneSignal.User.externalId)
        }
    }

    @Test
    fun theSessionStartReachesTheInsightsEndpointWithTheUser() {
        signedIn()
        openApp()
        waitFor("the session insight") { backend.insightEvents().any { it.name == "APP_SESSION_STARTED" } }
        val event = backend.insightEvents().first { it.name == "APP_SESSION_STARTED" }
        // The event data is a map, and its userId is the id as a string.
        assertEquals(userId.toString(), (event.data as Map<*, *>)["userId"])
    }

    /** J06: the tabs' download banner follows a layer download started from the layer screens, with its progress, and goes when the layer is installed. */
    @Test
    fun aLayerDownloadShowsItsProgressInTheBannerUntilTheLayerIsInstalled() {
        // Only WELLS is offered, so the download started from the map tab is this layer's.
        backend.store.layers.clear()
        backend.addLayer("WELLS", "Wells", 3, zippedLayer("WELLS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        val app = SignedInApp(backend).start().also { driver = it }
        // The returned id is the download manager's id for the request.
        val id = app.downloadTheLayerFromTheMapTab()
        // Back to the tabs, where the banner sits.
        app.back()
        val banner = app.activity.findViewById<View>(R.id.fl_bottom_navigation_top_bar)
        // What the system's download manager does: half of the file has come in, then all of it, and it is announced.
        val request = download(id)
        request.status = DownloadManager.STATUS_RUNNING
        // The size comes from the same address the request fetches, so the percentage matches the
        // real file.
        val size = URL(request.uri.toString()).readBytes().size.toLong()
        request.totalSize = size
        // Half the bytes: for a 10,000-byte file, bytesSoFar is 5,000, and the banner should read
        // 50%.
        request.bytesSoFar = size / 2
        // The banner reads the download's state each second.
        try {
            // Both the banner showing and the 50% text are needed in the same check.
            Ui.waitFor { banner.isShown && "50% |" in Ui.dump(app.activity) }
            finishDownload(id)
            // The banner goes once the layer is installed.
            Ui.waitFor { !banner.isShown }
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity), e) }
    }

    /** A layer download that the system's download manager gives up on is dropped, and the downloading service's notification goes with it. */
    @Test
    fun aFailedLayerDownloadEndsTheDownloadingNotification() {
        backend.store.layers.clear()
        backend.addLayer("WELLS", "Wells", 3, zippedLayer("WELLS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        val id = SignedInApp(backend).start().also { driver = it }.downloadTheLayerFromTheMapTab()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The downloading service posts its notification once the download has started.
        waitFor("the downloading notification") { notifications.allNotifications.isNotEmpty() }
        // Failure is reported through the same completion broadcast as success; the app reads the
        // status to tell them apart.
        download(id).status = DownloadManager.STATUS_FAILED
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Lets the app's receiver handle the broadcast before the check.
        ShadowLooper.idleMainLooper()
        // No notification may remain, including the downloading service's.
        assertEquals(emptyList<Notification>(), notifications.allNotifications)
    }
}
