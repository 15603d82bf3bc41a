package com.alsatra.wellsitenavigatorusa.maps

import android.Manifest
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.markers.SignedInApp
import com.alsatra.wellsitenavigatorusa.markers.downloadedWellsLayer
import com.alsatra.wellsitenavigatorusa.shell.downloadTheLayerFromTheMapTab
import com.alsatra.wellsitenavigatorusa.shell.finishDownload
import com.alsatra.wellsitenavigatorusa.shell.shown
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.startAndWaitFor
import com.alsatra.wellsitenavigatorusa.shell.zippedLayer
import app.database.queries.DatabaseMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.requestsSoFar
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import device.PlayServicesLocation
import device.StandInMap
import device.shownMaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map tab's jobs from a returning paid driver's app: well sites and their card (J07), the layer sheets (J08), entrances (J13), route planning from a well's card (J16). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class MapTabJobsTest {
    private lateinit var app: SignedInApp
    private val map: StandInMap get() = shownMaps.last()

    /** The app, once the server holds the online wells layer and its well sites, with [seed] first. */
    private fun startWithWells(seed: (Int) -> Unit = {}) {
        startLikeTheSystem()
        backend.addLayer("WELLS", "Wells", 1, null)
        backend.addMarker("WELLS", 501, "Pecos Pad 1", 31.901, -102.101, apiNum = "42-003-20001", county = "Andrews", status = "Active")
        backend.addMarker("WELLS", 502, "Pecos Pad 2", 31.902, -102.102, apiNum = "42-003-20002", county = "Andrews")
        backend.addMarker("WELLS", 503, "Far Pad", 33.5, -101.0, apiNum = "42-003-20003", county = "Lubbock")
        app = SignedInApp(backend).start(seed)
    }

    @After
    fun leaveApp() = app.leave()

    /** The driver drags the map tab's map to the wells near Pecos and taps the one at [latitude], whose card opens. */
    private fun openWellAt(latitude: Double, name: String) {
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        map.drag(LatLng(31.9, -102.1), 15f)
        Ui.waitFor { wellAt(latitude) != null }
        map.tapMarker(wellAt(latitude)!!)
        app.waitToSee(name)
    }

    private fun wellAt(latitude: Double) = map.markers.firstOrNull { it.appTag != null && Math.abs(it.position.latitude - latitude) < 1e-6 }

    /** The driver drags the well card up to its full height, once the app has opened it (collapsed, when it has read the well's entrances). */
    private fun expandCard() {
        val card = BottomSheetBehavior.from(app.activity.findViewById<View>(R.id.bottom_sheet))
        Ui.waitFor { card.state == BottomSheetBehavior.STATE_COLLAPSED }
        card.state = BottomSheetBehavior.STATE_EXPANDED
        Ui.idle(1000)
    }

    private fun requests() = backend.requestsSoFar().map { it.method + " " + it.path + " " + it.status }

    @Test
    fun wellSitesOfTheCameraAreaShowAsMarkersAndOpenTheirCardWhoseFavoriteReachesTheServer() {
        startWithWells()
        openWellAt(31.901, "Pecos Pad 1")
        assertTrue(app.sees("API 42-003-20001"))
        // Only the wells of the camera's area are on the map.
        assertTrue(map.markers.none { Math.abs(it.position.latitude - 33.5) < 1e-6 })
        try {
            app.press("icon_view")
            app.press("new_or_edit_favorite_sheet_modal_save_button")
            Ui.waitFor { backend.store.favorites.any { it.markerId == 501 } }
            // The card's pin keeps the well among the driver's pinned wells.
            app.press("pinned_icon")
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.activity.getString(2132083574)))
            val pinned = PinnedMarkerRepository(WellsiteDatabase.getInstance(app.activity))
            Ui.waitFor { runBlocking(Dispatchers.IO) { pinned.isCustomMarkerPinned(backend.store.userByEmail(SignedInApp.EMAIL)!!.id, "501", "WELLS") } }
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity) + requests(), e) }
    }

    @Test
    fun theMapSettingsNearbySwitchHidesTheWellsAndShowsThemAgainWhereTheMapStands() {
        startWithWells()
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        map.drag(LatLng(31.9, -102.1), 15f)
        Ui.waitFor { wellAt(31.901) != null }
        app.press("map_settings_button")
        try {
            app.tap("Show nearby Wells")
            // The switch is turned on again once the app has done hiding them (it takes no switch while markers load).
            Ui.waitFor { wellAt(31.901) == null && shown<MapFragment>(app.activity)!!.viewModel.isLoadingMarkers.value == false }
            // Turned on again a second later (the map loads its wells at most twice a second, by the wall clock), the wells of the camera's area come back without the map being moved.
            Thread.sleep(1000)
            app.tap("Show nearby Wells")
            Ui.waitFor { wellAt(31.901) != null }
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity) + map.markers.map { it.title } + requests(), e) }
    }

    @Test
    fun zoomedOutTheMapShowsTheWellsAsClustersWithTheirCount() {
        // Many wells around Pecos: zoomed out, the server sends them as clusters, which the map shows labelled with their count.
        startWithWells { repeat(CLUSTER_WELLS) { backend.addMarker("WELLS", 1000 + it, "Pad $it", 31.8 + it % 20 * 0.01, -102.2 + it / 20 * 0.01, stateId = "TX") } }
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        map.drag(LatLng(31.9, -102.1), 10f)
        try {
            Ui.waitFor { map.markers.any { (it.appTag as? MarkerTag)?.markerTagEnum == MarkerTypeEnum.CLUSTER } }
            val clusters = map.markers.filter { (it.appTag as? MarkerTag)?.markerTagEnum == MarkerTypeEnum.CLUSTER }
            assertTrue(clusters.sumOf { it.snippet!!.toInt() } >= CLUSTER_WELLS)
        } catch (e: Throwable) { throw AssertionError(map.markers.map { "${it.appTag} ${it.snippet}" }.toString() + requests(), e) }
    }

    @Test
    fun theCardOfAWellOfTheDownloadedLayerShowsItsStatus() {
        // The driver's layer is downloaded, and the driver's state chosen: its wells show on the map, and a well's card shows its status.
        startWithWells {
            downloadedWellsLayer(DatabaseMarker(501, 31.901, -102.101, "9txmkxk", "TX", "Pecos Pad 1", "42-003-20001", "Active", null, "Andrews"))
            RuntimeEnvironment.getApplication().getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit().putString("key_states", "[\"TX\"]").commit()
        }
        openWellAt(31.901, "Pecos Pad 1")
        Ui.waitFor { (app.view("status_text") as TextView).text.toString() == "Active" }
    }

    @Test
    fun anEntranceIsAddedFromTheWellCardListedOnItAndDeletedFromIt() {
        startWithWells()
        openWellAt(31.901, "Pecos Pad 1")
        try {
            expandCard()
            // The picker over the map follows the map dragged to the gate; the new-entrance sheet: the entrance reaches the server for the well, where the map was dragged (POST v1/gates).
            app.tap(app.activity.getString(R.string.add_entrance_row))
            map.drag(LatLng(31.9015, -102.1015))
            app.waitToSee("Lat: 31.901500")
            app.press("well_card_entrance_button_container")
            app.type("name_input", "North gate")
            app.press("confirm_button")
            Ui.waitFor { backend.store.gates.any { it.name == "North gate" && it.markerId == 501 && Math.abs(it.lat - 31.9015) < 1e-5 && Math.abs(it.lng + 102.1015) < 1e-5 } }
            // The card the add reopens for the well lists it; so does the card opened from the well's marker, once the map shows it again.
            expandCard()
            app.waitToSee("North gate")
            Ui.waitFor { wellAt(31.901) != null }
            map.tapMarker(wellAt(31.901)!!)
            expandCard()
            app.waitToSee("North gate")
            // A long press on its row deletes it here and on the server (DELETE v1/gates).
            var row: View? = app.shown().filterIsInstance<TextView>().last { it.text.toString() == "North gate" }
            while (row != null && !row.isLongClickable) row = row.parent as? View
            row!!.performLongClick()
            Ui.waitFor { backend.store.gates.none { it.name == "North gate" } && !app.sees("North gate") }
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity) + requests(), e) }
    }

    /** J08 from the layer screens: the layer sheet from both tabs; with no layer on the device, its download entry leads to the page that downloads the published wells layer, which is then the sheet's selected layer and searched offline. */
    @Test
    fun theLayerSheetsLeadToTheManageLayersPageWhichDownloadsThePublishedLayer() {
        startLikeTheSystem()
        backend.store.layers.clear()
        backend.addLayer("WELLS", "Wells", 3, zippedLayer("WELLS", DatabaseMarker(7, 31.9, -102.1, "9v", "TX", "Pad 7", "4200301", "Active", null, "Andrews")), fileType = "db")
        app = SignedInApp(backend).start()
        try {
            // The search tab's layer button opens the layer sheet within the search tab.
            app.tab(R.id.searchFragment)
            app.press("clear_button")
            app.waitToSee(app.activity.getString(R.string.download_layers))
            app.back()
            // The map tab's layers button opens it too; its download entry leads to the page, which downloads the layer.
            finishDownload(app.downloadTheLayerFromTheMapTab())
            // Once the app says it is installed, the installing dialog's search button opens the search; the driver, out of coverage now, finds its well.
            Ui.waitFor { org.robolectric.shadows.ShadowToast.showedToast(app.activity.getString(R.string.toast_message_installation_has_finished, "WELLS")) }
            app.press("r_7f0b04c0")
            val connectivity = app.activity.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
            app.type("search_input", "Pad 7")
            Ui.waitFor { app.shown().any { it is TextView && it !is EditText && it.text.toString() == "Pad 7" } }
            // The map tab's layer sheet lists the downloaded layer, selected.
            app.tab(R.id.mapFragment)
            app.press("layers_button")
            Ui.waitFor { app.shown().any { it is TextView && it.text.toString() == "Wells" && it.typeface.style == Typeface.BOLD } }
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity) + requests(), e) }
    }

    @Test
    fun aWellsCardPlansATruckRouteToTheWellThatTheMapsHostShows() {
        // Route planning from the map (J16): the well's card plans a truck route to it in the maps host.
        startWithWells { backend.setFeatures(SignedInApp.EMAIL, "TURNBYTURN", "CUSTOM_ROUTES", "ROUTE_LIST_ENABLED") }
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openWellAt(31.901, "Pecos Pad 1")
        expandCard()
        app.tap("Route to the well")
        // The system starts the maps host the app asked for.
        var started: android.content.Intent? = null
        Ui.waitFor { started = started ?: generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { it.component?.className == MapsHostActivity::class.java.name }; started != null }
        val host = Robolectric.buildActivity(MapsHostActivity::class.java, started)
        try {
            // The backend plans the truck route from the driver to the well, and the host shows its time, distance and one stop (the driver's position is none).
            startAndWaitFor(host) { Ui.dump(it).contains(" mi ") }
            assertTrue(Ui.dump(host.get()), Ui.dump(host.get()).contains("mi  ·  1 stops"))
            val asked = backend.requests.first { it.path == "graphql" && it.body.contains("byStops") }
            assertTrue(asked.body, asked.body.contains("31.901") && asked.body.contains("\"truck\""))
        } finally { host.pause().stop().destroy() }
    }

    @Test
    fun theMapsRoutesButtonOpensTheRouteListWithTheDriversRoutes() {
        startWithWells {
            backend.setFeatures(SignedInApp.EMAIL, "ROUTE_LIST_ENABLED", "GLOBAL_COMPANY_ROUTES")
            backend.addRoute(SignedInApp.EMAIL, "North Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad A", 31.95, -102.05)))
        }
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        // No location update has come in yet: the location button takes the map to the device's last known position at zoom 14.
        app.press("location_button")
        Ui.waitFor { map.camera.zoom == 14f && Math.abs(map.camera.target.latitude - 31.85) < 1e-6 }
        app.press("routes_button")
        app.waitToSee("North Loop")
    }

    @Test
    fun aCustomMarkerIsAddedFromTheCardOfAPointLongPressedOnTheMap() {
        startWithWells()
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        // The card of the pressed point adds a custom marker there: named in its sheet, it reaches the server.
        map.longPress(LatLng(31.95, -102.05))
        val add = app.activity.getString(R.string.card_view_add_custom_marker)
        Ui.waitFor { app.shown().any { it is Button && it.text.toString() == add } }
        app.shown().last { it is Button && it.text.toString() == add }.performClick()
        Ui.waitFor { app.shown().any { Ui.name(it) == "phone_edit" } }
        app.type("phone_edit", "Yard gate")
        app.press("search_button")
        Ui.waitFor { backend.store.customMarkers.any { it.name == "Yard gate" && it.latitude.startsWith("31.95") } }
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
        private const val CLUSTER_WELLS = 320
    }
}
