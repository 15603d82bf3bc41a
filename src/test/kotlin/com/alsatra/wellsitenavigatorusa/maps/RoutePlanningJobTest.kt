package com.alsatra.wellsitenavigatorusa.maps

import android.Manifest
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.markers.SignedInApp
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import device.PlayServicesLocation
import device.shownMaps
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Route planning from the map (J16): a well's card plans a truck route to it in the maps host. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class RoutePlanningJobTest {
    private lateinit var app: SignedInApp
    private var host: ActivityController<MapsHostActivity>? = null

    @After
    fun leaveApp() {
        host?.pause()?.stop()?.destroy()
        app.leave()
    }

    @Test
    fun aWellsCardPlansATruckRouteToTheWellThatTheMapsHostShows() {
        startLikeTheSystem()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.addLayer("WELLS", "Wells", 1, null)
        backend.addMarker("WELLS", 501, "Pecos Pad 1", 31.901, -102.101, apiNum = "42-003-20001", county = "Andrews", status = "Active")
        app = SignedInApp(backend).start { backend.setFeatures(SignedInApp.EMAIL, "TURNBYTURN", "CUSTOM_ROUTES", "ROUTE_LIST_ENABLED") }
        app.tab(R.id.mapFragment)
        Ui.waitFor { shownMaps.isNotEmpty() }
        val map = shownMaps.last()
        map.drag(LatLng(31.9, -102.1), 15f)
        Ui.waitFor { map.markers.any { it.appTag != null && Math.abs(it.position.latitude - 31.901) < 1e-6 } }
        map.tapMarker(map.markers.first { it.appTag != null && Math.abs(it.position.latitude - 31.901) < 1e-6 })
        app.waitToSee("Pecos Pad 1")
        BottomSheetBehavior.from(app.view("bottom_sheet")).state = BottomSheetBehavior.STATE_EXPANDED
        Ui.idle(1000)
        try {
            app.tap("Route to the well")
            // The system starts the maps host the app asked for.
            var started: android.content.Intent? = null
            Ui.waitFor { started = started ?: generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { it.component?.className == MapsHostActivity::class.java.name }; started != null }
            host = Robolectric.buildActivity(MapsHostActivity::class.java, started).setup()
            // The backend plans the truck route from the driver to the well, and the host shows its time and distance.
            Ui.waitFor { Ui.dump(host!!.get()).contains(" mi ") }
            val asked = backend.requests.first { it.path == "graphql" && it.body.contains("byStops") }
            assertTrue(asked.body, asked.body.contains("31.901") && asked.body.contains("\"truck\""))
        } catch (e: Throwable) { throw AssertionError(Ui.dump(app.activity) + backend.requests.map { it.method + " " + it.path + " " + it.status }, e) }
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
