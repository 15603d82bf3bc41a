package com.alsatra.wellsitenavigatorusa.markers

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.database.queries.DatabaseMarker
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import android.net.ConnectivityManager
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import device.PlayServicesLocation
import device.shownMaps
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

/** Search (J09) and pinned markers (J12), from the search tab of a returning paid driver's app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class SearchJobsTest {
    private lateinit var app: SignedInApp

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.addMarker("WELLS", 101, "North Star 1", 31.95, -102.15, apiNum = "42-003-10001", county = "Andrews")
        backend.addMarker("WELLS", 102, "North Fork 2", 31.90, -102.10, apiNum = "42-003-10002", county = "Andrews")
        backend.addMarker("WELLS", 103, "South Pad", 31.80, -102.00, apiNum = "42-003-10003", county = "Ector")
        // The driver's wells layer is downloaded on this phone.
        backend.addLayer("WELLS", "Wells", 3, null)
        downloadedWellsLayer(DatabaseMarker(101, 31.95, -102.15, "9tvx", "TX", "North Star 1", "4200310001", "Active", null, "Andrews"))
        app = SignedInApp(backend).start()
    }

    @After
    fun leaveApp() = app.leave()

    @Test
    fun wellsAreFoundByNameAndByCoordinatesAndTheSearchesAreKept() {
        app.tab(R.id.searchFragment)
        app.type("search_input", "North")
        app.waitToSee("North Fork 2")
        assertTrue(app.sees("North Star 1"))
        assertFalse(app.sees("South Pad"))

        // A found well opens on the map and is kept among the recent searches.
        app.pressInRow("North Star 1", "Go to")
        assertEquals(R.id.mapFragment, app.activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId)
        // With the layer downloaded, the opened result is counted as a search click.
        Ui.waitFor { app.requests("POST", "v2/tracked_event/general").any { "MOBILE_SEARCH_CLICK" in it.body } }
        app.tab(R.id.searchFragment)
        app.type("search_input", "")
        Ui.waitFor { !app.sees("North Fork 2") }
        assertTrue(app.sees("North Star 1"))

        // By coordinates: a latitude past 90 is refused; the corrected one opens the point on the map.
        app.press("search_more_options")
        app.type("latitude_input", "95")
        app.type("longitude_input", "-102.1")
        app.press("search_button")
        assertEquals(app.activity.getString(R.string.dialog_blank_latitude_message), ShadowToast.getTextOfLatestToast())
        app.type("latitude_input", "31.9")
        app.press("search_button")
        app.waitToSee("31.9, -102.1")
        assertEquals("31.9, -102.1", (app.view("title_text") as android.widget.TextView).text.toString())

        // The coordinates are listed among the recent ones when the coordinates page opens again.
        app.tab(R.id.searchFragment)
        app.back()
        app.press("search_more_options")
        app.waitToSee("31.900000, -102.100000")

        // By address (the page's first tab): its state button opens the state picker, though the driver's states were never saved on this phone.
        app.press("search_by_address_state_button")
        app.view("state_picker")
        app.press("select_button")
        app.view("search_by_address_search_input")
        // The place found by its text opens at its point on the map; an address no place matches is not found.
        Places.addPlace("100 Main St", "100 Main St, Williston, ND, USA", LatLng(48.147, -103.618))
        app.type("search_by_address_search_input", "100 Main")
        app.waitToSee("100 Main St, Williston, ND, USA")
        app.type("search_by_address_search_input", "100 Main Ave")
        Ui.waitFor { !app.sees("Williston") && app.sees(app.activity.getString(R.string.search_address_not_found_for)) }
        app.type("search_by_address_search_input", "100 Main")
        app.waitToSee("100 Main St, Williston, ND, USA")
        app.tap("100 Main St")
        Ui.waitFor { shownMaps.last().camera.target.let { Math.abs(it.latitude - 48.147) < 1e-6 && Math.abs(it.longitude + 103.618) < 1e-6 } }
        assertEquals("100 Main St", (app.view("title_text") as android.widget.TextView).text.toString())
    }

    @Test
    fun pinnedWellsStayPinnedUntilUnpinned() {
        app.tab(R.id.searchFragment)
        app.type("search_input", "North")
        app.waitToSee("North Fork 2")
        pin("North Star 1")
        pin("North Fork 2")
        Ui.waitFor { pinned("North Star 1") && pinned("North Fork 2") } // the first pin's list refresh may redraw the second star before that pin's own refresh

        // Pins are kept: a new search shows them pinned; one is unpinned.
        app.type("search_input", "Nort")
        app.type("search_input", "North")
        app.waitToSee("North Fork 2")
        Ui.waitFor { pinned("North Star 1") && pinned("North Fork 2") } // the new results show the kept pins once drawn
        pin("North Fork 2")
        app.type("search_input", "Nort")
        app.type("search_input", "North")
        app.waitToSee("North Fork 2")
        Ui.waitFor { pinned("North Star 1") && !pinned("North Fork 2") }

        // The map's settings sheet holds the pinned wells' options.
        app.tab(R.id.mapFragment)
        app.press("map_settings_button")
        app.waitToSee("My pinned Wells")
        assertTrue(app.sees("Clear pinned Wells"))
    }

    @Test
    fun offlineWithNoLayerInUseTheSearchOffersTheDownload() {
        // The wells layer is no longer among the driver's layers (the layers refresh turns it off), and the phone loses its network.
        kotlin.concurrent.thread { LayerRepository(WellsiteDatabase.getInstance(app.activity)).disableLayers(arrayListOf("WELLS")) }.join()
        val connectivity = app.activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        app.tab(R.id.searchFragment)
        app.type("search_input", "North")
        Ui.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    }

    private fun pin(name: String) = app.pressInRow(name, "Pin")

    private fun pinned(name: String): Boolean {
        Ui.idle(500)
        val label = app.shown().filterIsInstance<android.widget.TextView>().last { it.text.toString() == name }
        var row: android.view.View = label
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        val star = Ui.views(row).first { Ui.name(it) == "btn_pin" } as ImageView
        val filled = ContextCompat.getDrawable(app.activity, R.drawable.filled_star)!!.toBitmap()
        return (star.drawable as BitmapDrawable).bitmap.sameAs(filled)
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
