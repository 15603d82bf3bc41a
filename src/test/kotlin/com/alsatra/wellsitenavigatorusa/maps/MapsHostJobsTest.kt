package com.alsatra.wellsitenavigatorusa.maps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cache.CacheRemoteDefaults
import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.ActivityComponent
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelFactoryHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheDownloadService
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.DoRegularLogin
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.EmailChanged
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.PasswordChanged
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The maps host's jobs from the app's start: route overview (J15) and route downloads (J19), opened from the route list. */
@RunWith(RobolectricTestRunner::class)
class MapsHostJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    private val launched = mutableListOf<ActivityController<*>>()
    private val EMAIL = "ann${++accounts}@example.com"

    @Before
    fun startApp() {
        startLikeTheSystem()
        // Each test's own account: work the previous test's app queued may still be running with that test's session.
        backend.addUser(EMAIL, "secret1", "Ann", "Lee")
        backend.setActivePlan(EMAIL, true)
        backend.setFeatures(EMAIL, "TURNBYTURN", "CUSTOM_ROUTES", "RECORD_ROUTES", "ROUTE_LIST_ENABLED", "GLOBAL_COMPANY_ROUTES")
        // The user let the app use the device's location when the map first asked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun leaveApp() {
        launched.reversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        closeAppDatabase()
    }

    @Test
    fun aRouteFromTheRouteListOpensItsOverviewWithStopsDistanceAndTimeAndIsShared() {
        val id = backend.addRoute(EMAIL, "North Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad A", 31.95, -102.05), Triple("Pad B", 32.0, -102.0)))
        val host = openOverviewFromTheRouteList("North Pad")

        Ui.waitFor { Ui.dump(host).contains(" mi ") }
        val summary = Ui.dump(host).lines().first { it.contains("3 stops") }
        assertTrue(summary, Regex("\\d+ min\\s+·\\s+[\\d.]+ mi\\s+·\\s+3 stops").containsMatchIn(summary))
        assertTrue(backend.requests.any { it.path == "graphql" && it.body.contains("\"Route\"") && it.body.contains("$id") })
        Ui.click(host, "View stops")
        assertTrue(listOf("Yard", "Pad A", "Pad B").all { Ui.dump(host).contains(it) })

        // The share button is labelled with the app's "recording" string.
        Ui.click(host, app.getString(R.string.recording))
        val chooser = started({ shadowOf(app).nextStartedActivity }) { it.action == Intent.ACTION_CHOOSER }
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("$id"))
    }

    @Test
    fun theOverviewsDownloadFetchesAndStoresTheRoutesTilesAndShowsTheStatus() {
        val id = backend.addRoute(EMAIL, "Pad Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.902, -102.098)))
        // The Remote Config values a server would hand out: tiles from the stand-in, and only each stop's own tile.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(CacheRemoteDefaults.allDefaults as Map<String, Any> + mapOf(
            RemoteConfigKey.TILE_SATELLITE_URL.serializedValue to "${backend.baseUrl}tiles/satellite?z={z}&x={x}&y={y}",
            RemoteConfigKey.TILE_SENTINEL_URL.serializedValue to "${backend.baseUrl}tiles/sentinel?z={z}&x={x}&y={y}",
            RemoteConfigKey.CACHE_TILE_STOPS_RADIUS_METERS.serializedValue to 0L))
        val jpeg = byteArrayOf(-1, -40, 7)
        backend.putFile("tiles/satellite", jpeg); backend.putFile("tiles/sentinel", jpeg)
        val host = openOverviewFromTheRouteList("Pad Loop")
        Ui.waitFor { Ui.dump(host).contains(" mi ") }

        Ui.click(host, app.getString(R.string.r_7f15012c))
        // The system starts the download service the app asks for.
        val intent = started({ shadowOf(app).nextStartedService }) { it.component?.className == RouteTileCacheDownloadService::class.java.name }
        val service = Robolectric.buildService(RouteTileCacheDownloadService::class.java, intent).create()
        service.get().onStartCommand(service.intent, 0, 1)
        // The download button shows the finished download.
        Ui.waitFor { Ui.dump(host).contains(app.getString(R.string.r_7f150282)) }

        val asked = backend.requests.filter { it.path.startsWith("tiles/") }.map { "${it.path.substring(6)}-${it.query["z"]}-${it.query["x"]}-${it.query["y"]}" }
        val db = (app.generatedComponent() as ApplicationComponentImpl).database().openHelper.readableDatabase
        val stored = db.query("SELECT tileId FROM LocalTile").use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }
        assertTrue(asked.isNotEmpty())
        assertEquals(asked.toSet(), stored)
        db.query("SELECT status FROM LocalRouteTilesDownload WHERE routeId = ?", arrayOf("$id")).use { assertTrue(it.moveToFirst()); assertEquals("DOWNLOADED", it.getString(0)) }
        service.destroy()
    }

    /** Signs in, starts the app as a returning user, and opens the route from its row in the route list tab; the system then starts the maps host the app asked for. */
    private fun openOverviewFromTheRouteList(routeName: String): Activity {
        signIn()
        // The first start fetches the user's features; from the next start on, the tabs include the route list.
        launchMain()
        Ui.waitFor { app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).contains("key_features") }
        launched.removeAt(0).pause().stop().destroy()
        val main = launchMain()
        Ui.waitFor { main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view) != null }
        main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.routeListGraph
        Ui.waitFor { Ui.dump(main).contains(routeName) }
        Ui.click(main, routeName)
        Ui.click(main, app.getString(R.string.r_7f150006))
        val intent = started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name }
        return Robolectric.buildActivity(MapsHostActivity::class.java, intent).also { launched += it }.setup().get()
    }

    /** The next intent the app started (from [next]) that [accept] takes, waiting for it; others started before it are passed over. */
    private fun started(next: () -> Intent?, accept: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        Ui.waitFor { found = found ?: generateSequence(next).firstOrNull(accept); found != null }
        return found!!
    }

    private fun launchMain(): Activity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup()
        Ui.idle(500)
        return controller.get()
    }

    /** Signs in as the login screen does, through its view model as the app's DI graph builds it. */
    private fun signIn() {
        val component = app.generatedComponent() as ApplicationComponentImpl
        val viewModel = ViewModelFactoryHolder(component, ActivityComponent(component), SavedStateHandle()).provider3.get() as LoginViewModelV2
        viewModel.onEvent(EmailChanged(EMAIL))
        viewModel.onEvent(PasswordChanged("secret1"))
        viewModel.onEvent(DoRegularLogin(EMAIL, "secret1"))
        Ui.waitFor { viewModel.stateFlow.value.let { it.loginResult != null || it.error != null } }
        Ui.idle(500)
    }

    companion object {
        private var accounts = 0
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
