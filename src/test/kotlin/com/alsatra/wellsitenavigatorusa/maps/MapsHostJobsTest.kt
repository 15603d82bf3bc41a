package com.alsatra.wellsitenavigatorusa.maps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.alsatra.wellsitenavigatorusa.core.recording.DradeToService
import device.PlayServicesLocation
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpServiceFactory
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.robolectric.annotation.Config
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
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheDownloadService
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.DoRegularLogin
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.EmailChanged
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.PasswordChanged
import com.alsatra.wellsitenavigatorusa.startAndWaitFor
import com.alsatra.wellsitenavigatorusa.requestsSoFar
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.alsatra.wellsitenavigatorusa.serveTilesFrom
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.maps.model.LatLng
import com.mapbox.navigation.core.trip.session.TripSessionState
import device.shownMaps
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The maps host's jobs from the app's start: route overview (J15), navigation (J17), recording (J18) and route downloads (J19), opened from the route list; a restart's offer to resume them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class MapsHostJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    private val launched = mutableListOf<ActivityController<*>>()
    private val EMAIL = "ann${++accounts}@example.com"
    private var fixes = 0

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
        // The driver is near the yard: the route is planned from there, and the driver's position is no stop.
        drive(31.899, -102.101)
        val host = openOverviewFromTheRouteList("North Pad")

        Ui.waitFor { Ui.dump(host).contains(" mi ") }
        assertTrue(backend.requestsSoFar().any { it.path == "graphql" && it.body.contains("\"Route\"") && it.body.contains("$id") })
        Ui.click(host, "View stops")
        // The stops from the driver's position: the position first, then the route's three stops.
        Ui.waitFor { listOf(app.getString(R.string.current_location), "Yard", "Pad A", "Pad B").all { Ui.dump(host).contains(it) } }
        val summary = Ui.dump(host).lines().first { it.contains(" mi ") }
        assertTrue(summary, Regex("\\d+ min\\s+·\\s+[\\d.]+ mi\\s+·\\s+3 stops").containsMatchIn(summary))

        // The share button is labelled with the app's "recording" string.
        Ui.click(host, app.getString(R.string.recording))
        val chooser = started({ shadowOf(app).nextStartedActivity }) { it.action == Intent.ACTION_CHOOSER }
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("$id"))
    }

    @Test
    fun theOverviewsDownloadFetchesAndStoresTheRoutesTilesAndShowsTheStatus() {
        val id = backend.addRoute(EMAIL, "Pad Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.902, -102.098)))
        val jpeg = serveTilesFrom(backend)
        val host = openOverviewFromTheRouteList("Pad Loop")
        Ui.waitFor { Ui.dump(host).contains(" mi ") }

        Ui.click(host, app.getString(R.string.r_7f15012c))
        // The system starts the download service the app asks for.
        val intent = started({ shadowOf(app).nextStartedService }) { it.component?.className == RouteTileCacheDownloadService::class.java.name }
        val service = Robolectric.buildService(RouteTileCacheDownloadService::class.java, intent).create()
        service.get().onStartCommand(service.intent, 0, 1)
        // The download button shows the finished download.
        Ui.waitFor { Ui.dump(host).contains(app.getString(R.string.r_7f150282)) }

        val asked = backend.requestsSoFar().filter { it.path.startsWith("tiles/") }.map { "${it.path.substring(6)}-${it.query["z"]}-${it.query["x"]}-${it.query["y"]}" }
        val db = (app.generatedComponent() as ApplicationComponentImpl).database().openHelper.readableDatabase
        val stored = db.query("SELECT tileId FROM LocalTile").use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }
        assertTrue(asked.isNotEmpty())
        assertEquals(asked.toSet(), stored)
        db.query("SELECT status FROM LocalRouteTilesDownload WHERE routeId = ?", arrayOf("$id")).use { assertTrue(it.moveToFirst()); assertEquals("DOWNLOADED", it.getString(0)) }
        service.destroy()
        // The map reads a downloaded tile back at its own tile address (a host this machine can't reach).
        val (z, x, y) = stored.first { it.startsWith("sentinel-") }.split("-").drop(1)
        var served: ByteArray? = null
        HttpServiceFactory.getInstance()!!.request(HttpRequest("https://api.v3.routeapp.example/satellite/$z/$x/$y")) { served = it.result.value?.data }
        Ui.waitFor { served != null }
        assertArrayEquals(jpeg, served)
    }

    @Test
    fun aRouteDownloadedFromItsRowInTheRouteListIsAskedForInItsSheetAndTellsTheResult() {
        backend.addRoute(EMAIL, "South Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.902, -102.098)))
        serveTilesFrom(backend)
        val main = openRouteList()
        Ui.waitFor { Ui.dump(main).contains("South Pad") }
        // The row's options: download; the download sheet's button.
        Ui.click(main, "South Pad")
        Ui.click(main, app.getString(R.string.r_7f150125))
        Ui.click(main, app.getString(R.string.route_download_button))
        val intent = started({ shadowOf(app).nextStartedService }) { it.component?.className == RouteTileCacheDownloadService::class.java.name }
        val service = Robolectric.buildService(RouteTileCacheDownloadService::class.java, intent).create()
        service.get().onStartCommand(service.intent, 0, 1)
        // The route is stored for offline use with its tiles, and the list tells so.
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.route_downloaded_success_banner)) }
        service.destroy()
    }

    @Test
    fun aRouteRecordedFromTheRouteListIsSavedFromItsDetailsUploadedAndListed() {
        // A route the driver recorded earlier on another device: the sign-in brings it into the recordings.
        val earlier = backend.addRoute(EMAIL, "Dawn run", listOf(Triple("Start", 31.9, -102.1), Triple("End", 31.95, -102.05)), routeType = "RECORDED")
        val main = openRouteList()
        // The list's round add button, a title on the new-route sheet, and its arrow button.
        pressIconButton(main)
        type(main, app.getString(R.string.title), "Yard run")
        pressIconButton(main)
        val host = openMapsHost()
        press(host, app.getString(R.string.map_control_start_recording))
        // The system starts the recording service the app asks for.
        val intent = started({ shadowOf(app).nextStartedService }) { it.component?.className == DradeToService::class.java.name }
        val service = Robolectric.buildService(DradeToService::class.java, intent).create()
        service.get().onStartCommand(service.intent, 0, 1)
        // The driver drives on, the device's GPS reporting a fix each second, until the map draws the line recorded so far; a note is added on the way.
        var fix = 0
        var last = 0L
        Ui.waitFor {
            if (System.currentTimeMillis() - last > 1000) { drive(31.9 + fix * 0.01, -102.1 + fix++ * 0.01); last = System.currentTimeMillis() }
            recordedPoints(host) >= 2
        }
        press(host, app.getString(R.string.map_control_add_note))
        type(host, app.getString(R.string.note_header), "Gate code 4411")
        press(host, app.getString(android.R.string.ok))
        Ui.waitFor { !Ui.dump(host).contains(app.getString(R.string.note_header)) }
        // Its marker on the map opens the note again.
        press(host, "Note")
        Ui.waitFor { frame(host); Ui.dump(host).contains(app.getString(R.string.note_header)) && Ui.dump(host).contains("Gate code 4411") }
        press(host, app.getString(android.R.string.ok))
        Ui.waitFor { !Ui.dump(host).contains(app.getString(R.string.note_header)) }
        press(host, app.getString(R.string.map_control_pause_recording))
        press(host, app.getString(R.string.map_control_resume_recording))
        drive(31.94, -102.06); Ui.idle(1000)
        press(host, app.getString(R.string.map_control_stop_recording))
        // The stopped recording keeps its line and note, and its details open.
        val db = (app.generatedComponent() as ApplicationComponentImpl).database().openHelper.readableDatabase
        var session = ""
        Ui.waitFor { session = db.query("SELECT name, recordingStatus, polyline, notes FROM LocalRecordingSession").use { c -> if (c.moveToFirst()) (0..3).joinToString("|") { c.getString(it) } else "" }; session.startsWith("Yard run|COMPLETED|") && session.split("|")[2].isNotEmpty() }
        assertTrue(session, session.contains("Gate code 4411"))
        // Its details open on its name.
        val detailsPage = app.getString(R.string.recording_details_hazmat)
        Ui.waitFor { frame(host); Ui.dump(host).contains(detailsPage) && Ui.dump(host).contains("Yard run") }
        // Its note's marker opens the note, which is edited there.
        press(host, "Note")
        type(host, app.getString(R.string.note_header), "Gate code 4412")
        press(host, app.getString(android.R.string.ok))
        Ui.waitFor { !Ui.dump(host).contains(app.getString(R.string.note_header)) }
        // Next goes on to the notes page, where a second note is added; Next there saves the recording, which the sync worker uploads.
        press(host, app.getString(R.string.recording_details_next))
        Ui.waitFor { frame(host); !Ui.dump(host).contains(detailsPage) }
        press(host, app.getString(R.string.recording_details_add_note))
        type(host, app.getString(R.string.note_header), "Water tank")
        press(host, app.getString(android.R.string.ok))
        Ui.waitFor { !Ui.dump(host).contains(app.getString(R.string.note_header)) }
        // A long press on the map adds a third note there.
        longPress(host)
        type(host, app.getString(R.string.note_header), "Cattle guard")
        press(host, app.getString(android.R.string.ok))
        Ui.waitFor { !Ui.dump(host).contains(app.getString(R.string.note_header)) }
        press(host, app.getString(R.string.recording_details_next))
        Ui.waitFor { backend.requestsSoFar().any { it.method == "POST" && it.path == "v2/recordRoute" } }
        val upload = backend.requestsSoFar().last { it.path == "v2/recordRoute" }.body
        assertTrue(upload, listOf("Yard run", "Gate code 4412", "Water tank", "Cattle guard").all { upload.contains(it) } && !upload.contains("4411"))
        Ui.waitFor { host.isFinishing }
        // The saved recording shows in the route list's recordings.
        Ui.click(main, app.getString(R.string.route_tab_recorded))
        Ui.waitFor { frame(main); Ui.dump(main).contains("Yard run") }
        // Deleted from its options, once confirmed: it leaves the list and the backend, and no error banner shows while the driver looks on.
        val failed = app.getString(R.string.download_failed_due_to_internet)
        Ui.click(main, "Yard run")
        press(main, app.getString(R.string.r_7f150100))
        press(main, app.getString(R.string.delete))
        Ui.waitFor { frame(main); !Ui.dump(main).contains("Yard run") && synchronized(backend.store) { backend.store.routes.values.none { it.name == "Yard run" } } }
        repeat(10) { frame(main); assertTrue(Ui.dump(main), !Ui.dump(main).contains(failed)); Ui.idle(200) }
        // The earlier one, meanwhile deleted on the backend from elsewhere: the backend refuses its delete, and the error banner shows.
        Ui.waitFor { frame(main); Ui.dump(main).contains("Dawn run") }
        synchronized(backend.store) { backend.store.routes.remove(earlier) }
        Ui.click(main, "Dawn run")
        press(main, app.getString(R.string.r_7f150100))
        press(main, app.getString(R.string.delete))
        Ui.waitFor { frame(main); Ui.dump(main).contains(failed) }
        service.destroy()
    }

    @Test
    fun aNavigationToAWellEndsThereAndTheNextStartedFromTheOverviewFollowsTheDriverReroutesOffTheRouteAndEndsAtTheLastStop() {
        backend.addLayer("WELLS", "Wells", 1, null)
        backend.addMarker("WELLS", 501, "Pecos Pad 1", 31.905, -102.101, apiNum = "42-003-20001", county = "Andrews")
        backend.addRoute(EMAIL, "East Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad A", 31.91, -102.09), Triple("Pad B", 31.92, -102.08)))
        drive(31.899, -102.101)
        val main = openRouteList()
        // On the map tab the driver drags the map to the well and taps it; its card plans a route to it, whose Start starts its navigation.
        val tabs = main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view)
        tabs.selectedItemId = R.id.mapFragment
        Ui.waitFor { shownMaps.isNotEmpty() && shownMaps.last().listeners["OnCameraIdleListener"] != null }
        shownMaps.last().drag(LatLng(31.9, -102.1), 15f)
        Ui.waitFor { shownMaps.last().markers.any { it.appTag != null && it.position.latitude == 31.905 } }
        shownMaps.last().tapMarker(shownMaps.last().markers.first { it.appTag != null && it.position.latitude == 31.905 })
        Ui.waitFor { Ui.dump(main).contains("Route to the well") }
        Ui.click(main, "Route to the well")
        val toWell = openMapsHost { Ui.dump(it).contains(" mi ") }
        Ui.click(toWell, app.getString(R.string.timeFinished))
        // The engine follows the route to the well: the session is navigating.
        val engine = MapboxNavigationApp.current()!!
        Ui.waitFor { engine.getNavigationRoutes().singleOrNull()?.directionsRoute?.legs()?.map { it.summary() } == listOf("Pecos Pad 1") && navigationState() == "NAVIGATING" }
        // The driver reaches the well: congratulated, and ending the navigation stops the trip and leaves its screen.
        for (i in 1..2) { drive(31.899 + i * 0.002, -102.101); Ui.idle(1000) }
        var last = 0L
        Ui.waitFor {
            if (System.currentTimeMillis() - last > 3000) { drive(31.905, -102.101); last = System.currentTimeMillis() }
            frame(toWell); Ui.dump(toWell).contains(app.getString(R.string.congrats))
        }
        press(toWell, app.getString(R.string.cmn_end_navigation))
        Ui.waitFor { frame(toWell); engine.getTripSessionState() == TripSessionState.STOPPED && !Ui.dump(toWell).contains(app.getString(R.string.cmn_end_navigation)) }
        launched.removeAt(launched.lastIndex).pause().stop().destroy()
        // Back at the yard, a route from the route list: its Start starts it at once (nothing is navigating, no take-over to confirm).
        drive(31.899, -102.101)
        tabs.selectedItemId = R.id.routeListGraph
        Ui.idle(500)
        val host = openOverviewFromTheRouteList("East Loop", main)
        Ui.click(host, app.getString(R.string.timeFinished))
        // The app hands the navigation engine the route the backend planned from the driver's position.
        // Its trip has started (the session is marked navigating): from now on it follows the GPS.
        Ui.waitFor { engine.getNavigationRoutes().isNotEmpty() && navigationState() == "NAVIGATING" }
        // The driver drives through the yard to the first pad: the next stop is then the second pad.
        for (i in 0..5) { drive(31.9 + i * 0.002, -102.1 + i * 0.002); Ui.idle(1000) }
        drive(31.9105, -102.0895)
        Ui.waitFor { Ui.dump(host).contains("Pad B") }
        // The map draws the route's legs as lines, the one from the yard to the first pad among them.
        val yardLeg = "RouteLineStyleNoderoute-navigation-connector-line-31.9:-102.1-31.91:-102.09"
        fun drawn(id: String) = Ui.views(host.window.decorView).filterIsInstance<MapView>().any { map ->
            var found = false
            map.mapboxMap.getStyle { style -> found = SourceUtils.getSource(style, id) != null }
            found
        }
        Ui.waitFor { drawn(yardLeg) }
        // Far off the route: the app asks the backend for a new route from there, and hands it to the engine.
        val followed = engine.getNavigationRoutes()
        last = 0L
        Ui.waitFor {
            // The driver stays off the route, the GPS reporting now and then.
            if (System.currentTimeMillis() - last > 6000) { drive(31.95, -102.2); last = System.currentTimeMillis() }
            backend.requestsSoFar().any { it.path == "graphql" && it.body.contains("\"reroute\"") }
        }
        Ui.waitFor { engine.getNavigationRoutes() !== followed }
        // The map shows the new route's legs only: the left route's lines are gone.
        Ui.waitFor { !drawn(yardLeg) }
        // The driver heads from there to the last pad along the new route: the navigation ends there.
        for (i in 1..9) { drive(31.95 - i * 0.003, -102.2 + i * 0.012); Ui.idle(1000) }
        last = 0L
        Ui.waitFor {
            if (System.currentTimeMillis() - last > 3000) { drive(31.92, -102.08); last = System.currentTimeMillis() }
            navigationState() == "NAVIGATION_ENDED"
        }
    }

    @Test
    fun aNavigationLeftRunningGivesWayToTheNextRouteStartedFromItsRow() {
        backend.addRoute(EMAIL, "South Loop", listOf(Triple("Gate", 31.898, -102.1), Triple("Pad S", 31.89, -102.1)))
        backend.addRoute(EMAIL, "East Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad A", 31.91, -102.09)))
        drive(31.899, -102.101)
        val first = openOverviewFromTheRouteList("East Loop")
        Ui.click(first, app.getString(R.string.timeFinished))
        Ui.waitFor { navigationState() == "NAVIGATING" }
        // The app is closed mid-navigation and started again: the driver resumes the navigation (the system is asked for the maps host), and in the app finds the other route on the route list by its name.
        val main = restart()
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.nav_resume_session_title)) }
        Ui.click(main, app.getString(R.string.nav_resume_session_option_resume))
        started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name }
        main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.routeListGraph
        Ui.idle(500)
        type(main, app.getString(R.string.route_search_hint_company), "South")
        val host = openOverviewFromTheRouteList("South Loop", main)
        // Its Start asks whether it takes over the navigation in progress: yes.
        Ui.click(host, app.getString(R.string.timeFinished))
        press(host, app.getString(R.string.r_7f150347))
        // The engine follows the second route from its first leg, to the gate, and its session is navigating.
        val engine = MapboxNavigationApp.current()!!
        Ui.waitFor { engine.getNavigationRoutes().singleOrNull()?.directionsRoute?.legs()?.map { it.summary() } == listOf("Gate", "Pad S") && navigationState() == "NAVIGATING" }
        Ui.waitFor { frame(host); Ui.dump(host).contains("Gate") }
        // Past the gate, the next stop is the last pad.
        for (lat in listOf(31.8985, 31.898, 31.896)) { drive(lat, -102.1003); Ui.idle(1000) }
        Ui.waitFor { frame(host); Ui.dump(host).contains("Pad S") }
    }

    @Test
    fun aRestartOffersToResumeAnUnfinishedNavigationOrToEndItAndToResumeAnUnfinishedRecording() {
        backend.addRoute(EMAIL, "West Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad C", 31.91, -102.09)))
        drive(31.899, -102.101)
        val host = openOverviewFromTheRouteList("West Loop")
        Ui.waitFor { Ui.dump(host).contains(" mi ") }
        Ui.click(host, "Start")
        Ui.waitFor { navigationState() == "NAVIGATING" }
        // The app is closed while navigating and started again: resume opens the maps host's navigation.
        var main = restart()
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.nav_resume_session_title)) }
        Ui.click(main, app.getString(R.string.nav_resume_session_option_resume))
        assertTrue(started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name }
            .getStringExtra("launchedFor")!!.contains("Navigation"))
        // Closed and started again: end ends the navigation and its session.
        main = restart()
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.nav_resume_session_title)) }
        Ui.click(main, app.getString(R.string.cmn_end_navigation))
        Ui.waitFor { navigationState() == "" }
        // A recording is started from the route list, and the app closed and started again: resume opens the recorder.
        main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.routeListGraph
        Ui.idle(500)
        // On the recordings tab (the route above is listed on the other).
        Ui.click(main, "My recordings")
        pressIconButton(main)
        type(main, app.getString(R.string.title), "Night run")
        pressIconButton(main)
        press(openMapsHost(), app.getString(R.string.map_control_start_recording))
        val intent = started({ shadowOf(app).nextStartedService }) { it.component?.className == DradeToService::class.java.name }
        val service = Robolectric.buildService(DradeToService::class.java, intent).create()
        service.get().onStartCommand(service.intent, 0, 1)
        drive(31.9, -102.1); Ui.idle(1000)
        main = restart()
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.dialog_resume_recorded_route_title)) }
        assertTrue(!Ui.dump(main).contains(app.getString(R.string.nav_resume_session_title)))
        Ui.click(main, app.getString(R.string.dialog_resume_recorded_route_title))
        val resumed = started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name }
        assertTrue(resumed.getStringExtra("launchedFor")!!.contains("Recording"))
        // The recorder opens on it as it was stored: recording (pause and stop, no start); stopped, it is discarded from its details: the recording is gone.
        val recorder = Robolectric.buildActivity(MapsHostActivity::class.java, resumed).also { launched += it }.setup().get()
        Ui.waitFor { frame(recorder); Ui.dump(recorder).contains(app.getString(R.string.map_control_pause_recording)) }
        assertTrue(Ui.dump(recorder), !Ui.dump(recorder).contains(app.getString(R.string.map_control_start_recording)))
        // Paused, closed and started again: it opens paused, and records nothing while the driver drives on.
        press(recorder, app.getString(R.string.map_control_pause_recording))
        main = restart()
        Ui.waitFor { Ui.dump(main).contains(app.getString(R.string.dialog_resume_recorded_route_title)) }
        Ui.click(main, app.getString(R.string.dialog_resume_recorded_route_title))
        val paused = Robolectric.buildActivity(MapsHostActivity::class.java, started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name })
            .also { launched += it }.setup().get()
        Ui.waitFor { frame(paused); Ui.dump(paused).contains(app.getString(R.string.map_control_resume_recording)) }
        val before = recordedPoints(paused)
        repeat(4) { drive(31.91 + it * 0.01, -102.09 + it * 0.01); Ui.idle(1000) }
        frame(paused)
        assertEquals(before, recordedPoints(paused))
        press(paused, app.getString(R.string.map_control_stop_recording))
        press(paused, app.getString(R.string.recording_details_discard))
        press(paused, app.getString(R.string.common_button_delete))
        val db = (app.generatedComponent() as ApplicationComponentImpl).database().openHelper.readableDatabase
        Ui.waitFor { paused.isFinishing && db.query("SELECT name FROM LocalRecordingSession").use { !it.moveToFirst() } }
        service.destroy()
    }

    /** The points of the line the map draws for the recording as it goes on (its source in the map's style). */
    private fun recordedPoints(host: Activity): Int {
        var points = 0
        Ui.views(host.window.decorView).filterIsInstance<MapView>().forEach { map ->
            map.mapboxMap.getStyle { style ->
                val line = SourceUtils.getSource(style, "RouteLineStyleNoderoute-recording-dynamic-line-id") as? GeoJsonSource
                points = maxOf(points, (line?.geometry as? LineString)?.coordinates()?.size ?: 0)
            }
        }
        return points
    }

    /** A long press in the middle of the map, as a finger held on it. */
    private fun longPress(host: Activity) {
        val map = Ui.views(host.window.decorView).filterIsInstance<MapView>().single()
        val at = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, map.width / 2f, map.height / 2f, 0))
        Ui.idle(1000)
        map.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, map.width / 2f, map.height / 2f, 0))
        Ui.idle(500)
    }


    /** The stored navigation session's state, "" when there is none. */
    private fun navigationState(): String {
        val db = (app.generatedComponent() as ApplicationComponentImpl).database().openHelper.readableDatabase
        return db.query("SELECT sessionState FROM LocalNavigationSession").use { if (it.moveToFirst()) it.getString(0) else "" }
    }

    /** The user closes the app, and starts it again from its icon with what it stored. */
    private fun restart(): Activity {
        launched.reversed().forEach { it.pause().stop().destroy() }
        launched.clear()
        Ui.idle(1000)
        // The closed app's windows are gone with it.
        ShadowDialog.reset()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return launchMain()
    }

    /** Presses the shown control that reads exactly [text], once it is enabled. */
    private fun press(a: Activity, text: String) {
        fun SemanticsNode.clickable(): SemanticsNode? = if (config.getOrNull(SemanticsActions.OnClick) != null) this else parent?.clickable()
        var found: SemanticsNode? = null
        try {
            Ui.waitFor {
                frame(a)
                found = Ui.roots(a).flatMap { Ui.composeNodes(it) }.filter { Ui.text(it) == text }.mapNotNull { it.clickable() }
                    .firstOrNull { it.config.getOrNull(SemanticsProperties.Disabled) == null }
                found != null
            }
        } catch (e: IllegalStateException) { error("no enabled $text\n" + Ui.dump(a)) }
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
        Ui.idle(500)
    }

    /** A frame, as the screen has one after a change: Compose lays out what changed (Robolectric runs no frames for it). */
    private fun frame(a: Activity) {
        Ui.roots(a).flatMap { Ui.views(it) }.filterIsInstance<ViewRootForTest>().forEach { (it as View).requestLayout() }
        Ui.idle()
    }

    /** Types into the text field labelled [label] (its label is drawn inside it). */
    private fun type(a: Activity, label: String, value: String) {
        fun SemanticsNode.texts(): String = Ui.text(this) + " " + children.joinToString(" ") { it.texts() }
        var field: SemanticsNode? = null
        try {
            Ui.waitFor {
                frame(a)
                field = Ui.roots(a).reversed().firstNotNullOfOrNull { root ->
                    Ui.composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.texts().contains(label) }
                }
                field != null
            }
        } catch (e: IllegalStateException) { error("no field $label\n" + Ui.dump(a)) }
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        Ui.idle(300)
    }

    /** The device's GPS reports the driver at this point. */
    private fun drive(lat: Double, lon: Double) {
        val gps = app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Two seconds after the last fix, as a driver's GPS reports them.
        fixes++
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis() + fixes * 2000; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + fixes * 2_000_000_000L
        })
    }

    /** Presses the unlabelled (icon) button lowest on the topmost window: the route list's round add button, a sheet's arrow. */
    private fun pressIconButton(a: Activity) {
        fun SemanticsNode.texts(): String = Ui.text(this) + children.joinToString("") { it.texts() }
        var found: SemanticsNode? = null
        Ui.waitFor {
            frame(a)
            found = Ui.roots(a).reversed().firstNotNullOfOrNull { root ->
                Ui.composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() }.maxByOrNull { it.boundsInRoot.bottom }
            }
            found != null
        }
        val button = found!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        Ui.idle(500)
    }

    /** Signs in, starts the app as a returning user, and opens the route from its row in the route list tab; the system then starts the maps host the app asked for. */
    private fun openOverviewFromTheRouteList(routeName: String, main: Activity = openRouteList()): Activity {
        Ui.waitFor { Ui.dump(main).contains(routeName) }
        Ui.click(main, routeName)
        Ui.click(main, app.getString(R.string.r_7f150006))
        // Started once it shows the route's time and distance (the spinner before would hold setup()'s idle).
        return openMapsHost { Ui.dump(it).contains(" mi ") }
    }

    /** The maps host the app asked the system to start, once it [shows] its screen where given. */
    private fun openMapsHost(shows: ((MapsHostActivity) -> Boolean)? = null): Activity {
        val intent = started({ shadowOf(app).nextStartedActivity }) { it.component?.className == MapsHostActivity::class.java.name }
        val controller = Robolectric.buildActivity(MapsHostActivity::class.java, intent).also { launched += it }
        return if (shows == null) controller.setup().get() else startAndWaitFor(controller, shows)
    }

    /** Signs in, starts the app as a returning user, and opens the route list tab. */
    private fun openRouteList(): Activity {
        signIn()
        // The first start fetches the user's features; from the next start on, the tabs include the route list.
        launchMain()
        Ui.waitFor { app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).contains("key_features") }
        launched.removeAt(0).pause().stop().destroy()
        val main = launchMain()
        Ui.waitFor { main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view) != null }
        main.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = R.id.routeListGraph
        Ui.idle(500)
        return main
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
