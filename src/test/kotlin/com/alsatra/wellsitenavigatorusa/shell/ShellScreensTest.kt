package com.alsatra.wellsitenavigatorusa.shell

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.util.concurrent.TimeUnit

/** The app shell's jobs (part P9): session expiry, the subscription gate and crash recovery, from MainActivity (links: LinkJobsTest). */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        backend.addUser(EMAIL, "secret1")
    }

    @After
    fun leaveApp() {
        launched.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun aRejectedTokenSendsTheAppBackToOnboarding() {
        val token = backend.login(EMAIL)
        prefs.edit().putString("key_access_token", token).commit()
        val activity = launch(Intent(app, MainActivity::class.java))
        backend.store.tokens.remove(token)
        // The app checks the user's favorites each time it comes back to the front; the backend now refuses the token.
        launched.last().pause().resume()
        waitFor { prefs.getString("key_access_token", null) == null && mainDestination(activity) == R.id.loginRegisterScreen }
        assertEquals(R.id.loginRegisterScreen, mainDestination(activity))
        assertNull(prefs.getString("key_access_token", null))
    }

    @Test
    fun aUserWithoutAPlanGetsThePaywall() {
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).commit()
        val activity = launch(Intent(app, MainActivity::class.java))
        waitFor { mainDestination(activity) == R.id.choosePlanSheetModal }
        assertEquals(R.id.choosePlanSheetModal, mainDestination(activity))
    }

    @Test
    fun aThirdPartyUserWithoutAPlanIsSentToOnboarding() {
        val routes = Base64.encodeToString("""[{"id":"7","name":"Lease road","stops":[]}]""".toByteArray(), Base64.NO_WRAP)
        val activity = openLink(
            launched, appLink("action" to "thirdPartyShareRoute", "licenseKey" to "company-key", "sharedItemKey" to "item-7", "companyId" to "3", "routes" to routes)
        )
        // The shared route waits for the map tab; until the map takes it, the user is not yet known as a third-party one.
        waitFor { mainDestination(activity) == R.id.choosePlanSheetModal }
        navHost(activity).navController.popBackStack()
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.mapFragment
        waitFor { prefs.getBoolean("key_is_third_party_user", false) }
        activity.findViewById<View>(R.id.location_button).performClick()
        waitFor { mainDestination(activity) == R.id.loginRegisterScreen }
        assertTrue(prefs.getBoolean("key_is_third_party_user", false))
        assertEquals(R.id.loginRegisterScreen, mainDestination(activity))
    }

    @Test
    fun theMapAsksForThePlanSoOneBoughtAfterSignInCountsAndALapsedOneNoLonger() {
        // Signed in without a plan; the plan is bought afterwards (on the web, say).
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putBoolean("key_is_subscription_active_by_backend", false).commit()
        backend.setActivePlan(EMAIL, true)
        val activity = launch(Intent(app, MainActivity::class.java))
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.mapFragment
        waitFor { prefs.getBoolean("key_is_subscription_active_by_backend", false) }
        assertEquals(backend.store.userByEmail(EMAIL)!!.id, backend.requests.last { it.path == "v2/user/subscriptionStatus" }.userId)
        assertTrue(prefs.getBoolean("key_is_subscription_active_by_backend", false))

        // The plan lapses: the next time the map shows, the answer is asked for again.
        backend.setActivePlan(EMAIL, false)
        launched.last().pause().resume()
        waitFor { !prefs.getBoolean("key_is_subscription_active_by_backend", true) }
        assertFalse(prefs.getBoolean("key_is_subscription_active_by_backend", true))
    }

    @Test
    fun anUncaughtExceptionRelaunchesTheAppWithTheCrashDialog() {
        launch(Intent(app, MainActivity::class.java))
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        val relaunch = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component?.className)
        launch(relaunch)
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertEquals(app.getString(R.string.error), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun launch(intent: Intent): MainActivity {
        // Kept before its start, so that @After stops even a start that failed (the process lifecycle is one per JVM).
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched += it }.setup()
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment

    private fun mainDestination(activity: MainActivity): Int? = navHost(activity).navController.currentDestination?.id

    companion object {
        private const val EMAIL = "driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
