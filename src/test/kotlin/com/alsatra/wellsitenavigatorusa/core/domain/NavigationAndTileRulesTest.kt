/*
 * Drives the navigation-session and tile-cache use cases against the repositories built by the
 * running app's generated component, after startLikeTheSystem has started the app before each
 * test. The session test creates a primary session, moves its leg and step, then stores a reroute
 * and reads back which stop is the current location. The tile test queues two route downloads to
 * see which is picked next, then stores three tiles and evicts down to a count to see which
 * survive. One BackendForTests rule serves the whole class.
 */
package com.alsatra.wellsitenavigatorusa.core.domain

import app.navigation.session.NavigationSession
import app.route.model.Route
import app.route.model.RouteStop
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateLegIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionForReRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateStepIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpsertRouteTilesDownloadUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Navigation-session and tile-cache rules, through the use cases and repositories the app's DI graph builds. */
@RunWith(RobolectricTestRunner::class)
class NavigationAndTileRulesTest {
    /**
     * A getter, so the component is looked up from the current test's application on each use
     * instead of being kept from an earlier test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as WellsiteApplication).generatedComponent() as ApplicationComponentImpl
    private val dispatchers = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Unconfined)

    /**
     * Runs before each test, so the repositories come from a component built the way a started app
     * builds it.
     */
    @Before
    fun startApp() = startLikeTheSystem()

    @Test
    fun navigationSessionAdvancesLegAndStepAndTakesAReroute() = runBlocking {
        // The cast to the implementation class fails at once if the graph binds a different
        // repository.
        val sessions = component.navigationSessionRepositoryProvider.get() as NavigationSessionRepositoryImpl
        // Three stops with order 0 to 2, ids 1 to 3 and latitudes 31.9, 32.0 and 32.1; none starts
        // as the current location.
        val stops = listOf("Yard", "Pad A", "Pad B").mapIndexed { i, name ->
            RouteStop(order = i, name = name, id = i + 1, coordinate = Coordinate(31.9 + i * 0.1, -102.1), isCurrentLocation = false)
        }
        val route = Route(
            id = 7, travelTimeSeconds = 600, travelLengthMeters = 9000, canNavigate = true, instruction = "",
            notes = listOf(RouteNote(1, "Gate", "Code 4411", imageFile = MediaPath.Local("/data/notes/gate.jpg", MediaType.ImageJpeg), latitude = 31.95, longitude = -102.1)),
            preview = null, stops = stops, stopArrayString = "", connections = emptyList(), hasRouteToFirstStop = false,
            uuid = null, downloadStatus = RouteDownloadStatus.NOT_DOWNLOADED
        )
        // The session starts at leg 0, step 0 with Pad A upcoming, and is stored as PRIMARY, the
        // type the test reads it back by.
        CreateNavigationSessionUseCase(dispatchers, sessions)(
            NavigationSession(route, 0, 0, stops[1], NavigationRouteCategory.DISPATCHED, NavigationSessionState.NAVIGATING,
                NavigationSessionType.PRIMARY, "session-1", NavigationRouteType.AUTOMATED)
        )

        // These use cases take only the new index, so they must act on the stored session; the
        // test then reads the stored session to see both changes.
        UpdateLegIndexForNavigationSessionUseCase(sessions, dispatchers)(1)
        UpdateStepIndexForNavigationSessionUseCase(sessions, dispatchers)(4)
        val advanced = sessions.getNavigationSession(NavigationSessionType.PRIMARY)!!
        assertEquals(1, advanced.currentLegIndex)
        assertEquals(4, advanced.stepIndex)
        // leg i runs from stop i to stop i + 1
        assertEquals("Pad B", advanced.upcomingStop?.name)
        // a note's photo kept on the phone is read back as the local file it is
        assertEquals(route.notes.single().imageFile, advanced.route.notes.single().imageFile)

        // a reroute from the driver's position: only the first stop becomes the current location
        UpdateNavigationSessionForReRouteUseCase(sessions, dispatchers)(advanced.copyWithRoute(advanced.route.copy(hasRouteToFirstStop = true)))
        val rerouted = sessions.getNavigationSession(NavigationSessionType.PRIMARY)!!
        // The stops keep their order, so the flags true, false, false mark Yard, the stop at order
        // 0.
        assertEquals(listOf(true, false, false), rerouted.route.stops.map { it.isCurrentLocation })
    }

    @Test
    fun tileDownloadsArePickedInTheirOrderAndTilesEvictedLeastRecentlyUsedFirst() = runBlocking {
        val tiles = component.tileRepositoryProvider.get() as TileRepositoryImpl
        val upsert = UpsertRouteTilesDownloadUseCase(tiles, dispatchers)
        // Every download starts at progress 0 with type DOWNLOAD and null extras, so the status is
        // the only thing that tells them apart.
        fun download(routeId: String, status: RouteTilesDownloadStatus) =
            RouteDownload(routeId, 0, status, RouteTilesDownloadType.DOWNLOAD, null, null)
        // Queued first and paused second: pick by insertion order would give 11, so the expected
        // 12 shows the status outranks the order.
        upsert(download("11", RouteTilesDownloadStatus.QUEUED))
        upsert(download("12", RouteTilesDownloadStatus.PAUSED))
        // a paused download resumes before a queued one starts
        assertEquals("12", tiles.getNextInRouteTileDownloadQueue()?.routeId)

        // Only the id and the last access time vary; every other argument is the same for all
        // tiles, so eviction can only be chosen by access time.
        fun tile(id: String, lastAccessedAt: Long) =
            CachedTile(id, 14, 1, 2, TileType.VECTOR, byteArrayOf(1), 1, Long.MAX_VALUE, 0, 0, lastAccessedAt)
        // Access times 300, 100 and 200 put the tiles in least-recently-used order 14/1/2, 14/1/3,
        // 14/1/1.
        tiles.upsertTiles(listOf(tile("14/1/1", 300), tile("14/1/2", 100), tile("14/1/3", 200)))
        // The component returns the use case, which is then invoked with 2; evicting two removes
        // 14/1/2 and 14/1/3 and leaves 14/1/1, the only id the query for up to ten then returns.
        component.evictLRUTilesAndUpdateRoutesUseCase()(2)
        assertEquals(listOf("14/1/1"), tiles.getLeastRecentlyUsedTileIds(10))
    }

    companion object {
        /**
         * A JUnit class rule, so one backend is started before the first test of the class and
         * stopped after the last.
         */
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
