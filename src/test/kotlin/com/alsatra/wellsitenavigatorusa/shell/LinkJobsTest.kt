package com.alsatra.wellsitenavigatorusa.shell

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ImportingCustomMarkersSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ImportingMarkersSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditFolderSheetModalFragment
import com.alsatra.wellsitenavigatorusa.startAndWaitFor
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** Links (J25): each kind, tapped as a plain VIEW intent of the link, opens its screen. */
@RunWith(RobolectricTestRunner::class)
class LinkJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private val launched = mutableListOf<ActivityController<MainActivity>>()
    private val hosts = mutableListOf<ActivityController<MapsHostActivity>>()

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.store.users.clear()
        val id = backend.addUser(EMAIL, "secret1")
        // A returning user: the session and the account id that the app keeps after signing in.
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putInt("key_id", id).commit()
    }

    /** The user leaves the app (the next link starts it again, as the single activity it is). */
    @After
    fun leaveApp() {
        (hosts + launched).forEach { it.pause().stop().destroy() }
        hosts.clear()
        launched.clear()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun favoriteLinksOpenTheFavoritesImport() {
        val gates = b64("[]")
        var activity = openLink(launched, appLink("action" to "shareFavorite", "markerId" to "4711", "nickname" to "North pad", "color" to "RED", "gates" to gates))
        Ui.waitFor { shown<ImportingMarkersSheetModalFragment>(activity) != null }
        shown<ImportingMarkersSheetModalFragment>(activity)!!.requireView().findViewById<android.view.View>(R.id.action_button).performClick()
        Ui.waitFor { backend.store.favorites.any { it.markerId == 4711 } }
        assertEquals("North pad", backend.store.favorites.single { it.markerId == 4711 }.nickname)

        val favorites = b64("""[{"markerId":"88","nickname":"South pad","color":"BLUE","gates":[]}]""")
        leaveApp()
        activity = openLink(launched, appLink("action" to "importFavorites", "favorites" to favorites, "folders" to "[]"))
        Ui.waitFor { shown<ImportingMarkersSheetModalFragment>(activity) != null }
        val imported = shown<ImportingMarkersSheetModalFragment>(activity)!!.requireArguments().getParcelable<ShareFavorites>("favoritesImported")
        assertEquals("88", imported!!.favorites!!.single().markerId)

        leaveApp()
        activity = openLink(launched, appLink("action" to "shareFolder", "name" to "Permian", "favorites" to favorites, "layerId" to "1"))
        Ui.waitFor { shown<NewOrEditFolderSheetModalFragment>(activity) != null }
        assertTrue(Ui.dump(activity), Ui.dump(activity).contains("Permian"))
    }

    @Test
    fun customMarkerLinksOpenTheCustomMarkersImport() {
        var activity = openLink(launched, appLink("action" to "shareCustomMarker", "name" to "Gate 3", "latitude" to "31.9", "longitude" to "-102.1", "color" to "RED"))
        Ui.waitFor { shown<ImportingCustomMarkersSheetModalFragment>(activity) != null }
        assertTrue(Ui.dump(activity), Ui.dump(activity).contains("Gate 3"))

        val markers = b64("""[{"name":"Yard","lat":31.5,"lng":-102.5}]""")
        leaveApp()
        activity = openLink(launched, appLink("action" to "shareCustomMarkerFolder", "name" to "Yards", "customMarkers" to markers))
        Ui.waitFor { shown<NewOrEditCustomFolderSheetModalFragment>(activity) != null }
        assertTrue(Ui.dump(activity), Ui.dump(activity).contains("Yards"))
    }

    @Test
    fun aSharedMarkerLinkOpensTheMapTab() {
        val activity = launch()
        val tabs = { activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view) }
        Ui.waitFor { tabs() != null }
        tabs().selectedItemId = R.id.searchFragment
        Ui.idle()
        // Tapped while the app is in the background: the running activity gets the link.
        tapLinkWhileRunning(launched.last(), appLink("navigateTo" to "share_marker", "markerId" to "4711", "layerId" to "1"))
        Ui.waitFor { tabs()?.selectedItemId == R.id.mapFragment }
        assertEquals(R.id.mapFragment, tabs().selectedItemId)
    }

    @Test
    fun routeLinksOpenTheRouteOverviewOrTheErrorBanner() {
        // A driver with a plan, who let the app use the device's location, as the maps host asks.
        backend.setActivePlan(EMAIL, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val id = backend.addRoute(EMAIL, "North Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad A", 31.95, -102.05)))
        openLink(launched, appLink("action" to "shareRoute", "routeId" to "$id"))
        openedMapsHost { Ui.dump(it).contains("North Pad") && Ui.dump(it).contains("2 stops") }

        leaveApp()
        val stops = b64("""[{"stops":[{"lat":31.9,"lng":-102.1,"name":"Pad A"},{"lat":32.0,"lng":-102.3,"name":"Pad B"},{"lat":32.1,"lng":-102.4,"name":"Pad C"}]}]""")
        openLink(launched, appLink("action" to "shareRoute", "routes" to stops))
        val host = openedMapsHost { Ui.dump(it).contains("Pad A to Pad C") }
        Ui.click(host, "View stops")
        assertTrue(Ui.dump(host), Ui.dump(host).contains("Pad B"))

        leaveApp()
        val activity = openLink(launched, appLink("action" to "shareRoute", "routes" to b64("[]")))
        Ui.waitFor { mainDestination(activity) == R.id.deepLinkErrorDialogFragment }
        assertTrue(Ui.dump(activity).contains(app.getString(R.string.deeplink_error_dialog_navigation_message)))
    }

    @Test
    fun accountLinksOpenTheirScreens() {
        prefs.edit().clear().commit()
        var activity = openLink(launched, appLink("navigateTo" to "reset_password", "userPasswordResetToken" to "reset-42"))
        val entry = navHost(activity).navController.currentBackStackEntry!!
        assertEquals(R.id.resetNewPasswordModalFragment, entry.destination.id)
        assertEquals("reset-42", entry.arguments?.getString("sessionToken"))

        // A user without a plan who taps "manage subscriptions" gets the plans.
        leaveApp()
        val id = backend.store.users.single().id
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putInt("key_id", id).commit()
        activity = launch()
        Ui.waitFor { mainDestination(activity) == R.id.choosePlanSheetModal }
        navHost(activity).navController.popBackStack()
        Ui.idle()
        tapLinkWhileRunning(launched.last(), appLink("navigateTo" to "manage_subscriptions"))
        Ui.waitFor { mainDestination(activity) == R.id.choosePlanSheetModal }
        assertEquals(R.id.choosePlanSheetModal, mainDestination(activity))
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get().also { Ui.idle() }

    /** The maps host that the last link asked for, started as the system starts it, once it [shows] the link's screen. */
    private fun openedMapsHost(shows: (MapsHostActivity) -> Boolean): MapsHostActivity {
        var started: Intent? = null
        Ui.waitFor { started = started ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MapsHostActivity::class.java.name }; started != null }
        return startAndWaitFor(Robolectric.buildActivity(MapsHostActivity::class.java, started).also { hosts += it }, shows)
    }

    private fun b64(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    private fun mainDestination(activity: MainActivity): Int? = navHost(activity).navController.currentDestination?.id

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment

    companion object {
        private const val EMAIL = "driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}

/** A link as the app builds it (Branch's stand-in): the app's scheme, host "link", the link's data as query parameters. */
fun appLink(vararg params: Pair<String, String>): Uri {
    val uri = Uri.Builder().scheme(RuntimeEnvironment.getApplication().packageName).authority("link")
    params.forEach { (k, v) -> uri.appendQueryParameter(k, v) }
    return uri.build()
}

/** A tapped link as the system hands it on: a plain VIEW intent of it, which the manifest's filters resolve to MainActivity. */
fun linkIntent(link: Uri): Intent {
    val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
    val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    assertEquals("the activity that opens $link", MainActivity::class.java.name, target?.activityInfo?.name)
    return intent
}

/** What the system does with a tapped link: its VIEW intent starts the app. */
fun openLink(launched: MutableList<ActivityController<MainActivity>>, link: Uri): MainActivity {
    val intent = linkIntent(link)
    // Kept before its start, so that the test's end stops even a start that failed (one process lifecycle per JVM).
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { launched += it }.setup()
    Ui.idle()
    return controller.get()
}

/** A link tapped while the app runs in the background: the running (single-task) activity gets it and comes back. */
fun tapLinkWhileRunning(running: ActivityController<MainActivity>, link: Uri) {
    running.pause().stop()
    running.newIntent(linkIntent(link)).restart().start().resume()
    Ui.idle()
}

/** The shown fragment of type [T], in whichever host holds it. */
inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? = T::class.java.cast(shownOf(activity.supportFragmentManager, T::class.java))

fun shownOf(fm: FragmentManager, type: Class<out Fragment>): Fragment? =
    fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) it else shownOf(it.childFragmentManager, type) }
