/*
 * Robolectric tests for MainActivity's session and subscription handling, a shared-route link,
 * crash recovery and pop-ups, each launched through the AppStarts rule. Before each test there is
 * a single user with the shared address and no plan. A test signs that user in by storing a token
 * the backend issued in wellsite_preferences, or it leaves the user signed out. Tests then change
 * the backend's state between launches or resumes. They wait for the app to react, either in its
 * navigation destination or in a stored preference.
 */
package com.alsatra.wellsitenavigatorusa.shell

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.AppStarts
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.Ui
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The app shell's jobs (part P9): session expiry, the subscription gate and crash recovery, from MainActivity (links: LinkJobsTest). */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    /**
     * Left as a plain Context: only preferences and resources are read from it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes to the preferences file afresh.
     */
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    @get:Rule val launched = AppStarts()

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        // No plan is set here, so the subscription status answers false unless a test changes it.
        backend.addUser(EMAIL, "secret1")
    }

    @Test
    fun aRejectedTokenSendsTheAppBackToOnboarding() {
        // The backend issues and remembers this token, which later calls are checked against.
        val token = backend.login(EMAIL)
        prefs.edit().putString("key_access_token", token).commit()
        val activity = launched.launch()
        // The app still holds the token while the backend no longer accepts it.
        backend.store.tokens.remove(token)
        // The app checks the user's favorites each time it comes back to the front; the backend now refuses the token.
        launched.last().pause().resume()
        // The stored token must be cleared and the login screen shown, both in the same wait.
        Ui.waitFor(activity) { prefs.getString("key_access_token", null) == null && Ui.destination(activity) == R.id.loginRegisterScreen }
    }

    @Test
    fun aUserWithoutAPlanGetsThePaywall() {
        // Signed in, but without a plan, so the status check reports no active plan.
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).commit()
        val activity = launched.launch()
        Ui.waitFor(activity) { Ui.destination(activity) == R.id.choosePlanSheetModal }
    }

    @Test
    fun aThirdPartyUserWithoutAPlanIsSentToOnboarding() {
        // The route list is JSON, Base64 without line breaks, so it fits in one link parameter.
        val routes = Base64.encodeToString("""[{"id":"7","name":"Lease road","stops":[]}]""".toByteArray(), Base64.NO_WRAP)
        val activity = openLink(
            launched, appLink("action" to "thirdPartyShareRoute", "licenseKey" to "company-key", "sharedItemKey" to "item-7", "companyId" to "3", "routes" to routes)
        )
        // The shared route waits for the map tab; until the map takes it, the user is not yet known as a third-party one.
        Ui.waitFor(activity) { Ui.destination(activity) == R.id.choosePlanSheetModal }
        // Closes the paywall so the tabs can be used.
        Ui.mainNav(activity).popBackStack()
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.mapFragment
        // The map taking the shared route is what sets this flag.
        Ui.waitFor(activity) { prefs.getBoolean("key_is_third_party_user", false) }
        // With the flag set and no account, the location button leads to onboarding.
        activity.findViewById<View>(R.id.location_button).performClick()
        Ui.waitFor(activity) { Ui.destination(activity) == R.id.loginRegisterScreen }
        assertTrue(prefs.getBoolean("key_is_third_party_user", false))
    }

    @Test
    fun theMapAsksForThePlanSoOneBoughtAfterSignInCountsAndALapsedOneNoLonger() {
        // Signed in without a plan; the plan is bought afterwards (on the web, say).
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putBoolean("key_is_subscription_active_by_backend", false).commit()
        backend.setActivePlan(EMAIL, true)
        val activity = launched.launch()
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.mapFragment
        Ui.waitFor(activity) { prefs.getBoolean("key_is_subscription_active_by_backend", false) }
        // The last status request must carry this user's id, so the answer came from this user's
        // plan.
        assertEquals(backend.store.userByEmail(EMAIL)!!.id, backend.requests.last { it.path == "v2/user/subscriptionStatus" }.userId)

        // The plan lapses: the next time the map shows, the answer is asked for again.
        backend.setActivePlan(EMAIL, false)
        // A pause and resume shows the map again, which asks for the status again.
        launched.last().pause().resume()
        // The default is true, so a missing key would not pass as a lapsed plan.
        Ui.waitFor(activity) { !prefs.getBoolean("key_is_subscription_active_by_backend", true) }
    }

    @Test
    fun anUncaughtExceptionRelaunchesTheAppWithTheCrashDialog() {
        launched.launch()
        // The throw happens off the main thread; join() waits until the default uncaught handler
        // has run before the relaunch is read.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        // The relaunch intent the handler started is recorded rather than run.
        val relaunch = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component?.className)
        // Launched with that intent, so the activity sees the crash relaunch.
        launched.launch(relaunch)
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        // The dialog's message must be the error string.
        assertEquals(app.getString(R.string.error), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun aPopUpsLinkButtonOpensItsAddressInTheBrowser() {
        // One pop-up whose first call to action carries a label and a web address.
        backend.addPopup("spring-offer", "Spring offer", "Half off lease maps this month",
            cta1 = mapOf("label" to "See the offer", "url" to "https://offers.example/spring"))
        // A returning paid user whose daily check last ran two days ago: this start looks for pop-ups.
        backend.setActivePlan(EMAIL, true)
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).commit()
        // A last daily check two days back makes this start look for pop-ups.
        app.getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE).edit()
            .putLong("key_persistent_daily_counter", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        val activity = launched.launch()
        Ui.waitFor(activity) { Ui.dump(activity).contains("See the offer") }
        Ui.click(activity, "See the offer")
        // Drains every started activity and keeps VIEW intents; exactly one, with the pop-up's
        // address, must be there.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.toList()
        assertEquals(listOf("https://offers.example/spring"), opened.map { it.dataString })
    }

    companion object {
        private const val EMAIL = "driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
