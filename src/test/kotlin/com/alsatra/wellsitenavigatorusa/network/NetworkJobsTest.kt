/*
 * Runs the app's network jobs end to end under Robolectric. Each test starts the app as the system
 * would and seeds one user on a backend that a class-wide rule holds. It then drives the app's use
 * cases, repositories, GraphQL route source and WorkManager workers, with the workers built
 * through the app's own worker factory. Most tests first sign in, which stores the session token
 * and user id in the app's shared preferences. Results are checked in the backend's store and in
 * the app's Room database, read with raw SQL, and the database is closed after each test.
 */
package com.alsatra.wellsitenavigatorusa.network

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import api3.ApiServiceHolder
import api3.WellsiteAPIClientHelper
import app.auth.CheckEmailSuccess
import app.dradeto.serialization.DradeTo
import app.dradeto.serialization.DradeToStop
import app.route.api.CreateRouteInput
import app.route.api.LatLng
import app.route.api.RouteStopsInput
import app.route.api.RoutesInput
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheBackgroundDownloadWorker
import com.alsatra.wellsitenavigatorusa.core.domain.tile.upsertRouteTilesDownloadRunCatching
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListSyncWorker
import com.alsatra.wellsitenavigatorusa.core.network.api.routes.RoutesRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRouteStopsType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutePlatform
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepository
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncRecordedRouteWorker
import com.alsatra.wellsitenavigatorusa.data.repositories.AccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthApiRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginRegularUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthFlowStartMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthMethod
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus.QUEUED
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.alsatra.wellsitenavigatorusa.serveTilesFrom
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.apollographql.apollo.exception.DefaultApolloException
import app.graphql.RoutesQuery
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.ApolloRetryOnErrorInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import com.mapbox.geojson.Point
import com.mapbox.geojson.LineString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The network jobs, through the app's own clients, repositories and workers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    /**
     * Read on each access, because Robolectric gives each test its own application instance, so a
     * cached value would keep the previous test's app.
     */
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    /**
     * The component supplies the app's configured Apollo client, OkHttp client, database and
     * providers used by the tests below.
     */
    private val component get() = app.generatedComponent() as ApplicationComponentImpl
    private val dispatchers = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Unconfined)

    @Before
    fun startApp() {
        // Runs before anything touches the component or preferences, so every test starts from an
        // app launched the same way.
        startLikeTheSystem()
        // The class rule keeps one backend for all tests in the class, so users left by earlier
        // tests are cleared before the one known account is added again.
        backend.store.users.clear()
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    // The app keeps one database a process; each test's app gets its own.
    @After
    fun closeDatabase() = closeAppDatabase()

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    /** Signs in through the app's REST service and keeps the session where the app keeps it. */
    private fun signIn(): LoginResult = runBlocking {
        // The three trailing nulls leave the optional login fields unset.
        val result = LoginRegularUseCase(AuthApiRepository(ApiServiceHolder.service), dispatchers)(LoginBody("ann@example.com", "secret1", null, null, null))
        ((result as AppResult.Success<*>).value as LoginResult).also {
            // commit() writes synchronously, so the token and id are stored before the caller's
            // next request runs.
            app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
                .putString("key_access_token", it.data.sessionToken).putInt("key_id", it.data.id).commit()
        }
    }

    /**
     * Builds a new remote source per call, sharing the component's Apollo and OkHttp clients so
     * requests go through the app's configured clients.
     */
    private fun routes() = RoutesRemoteSourceImpl(component.apolloClient, WellsiteAPIClientHelper.recordRouteService(component.okHttpClient))

    /**
     * Reads the stored route list with SQL as an id-to-name map, and an empty table gives an empty
     * map.
     */
    private fun routeNames(): Map<Long, String> = component.database().openHelper.readableDatabase
        .query("SELECT id, name FROM LocalRouteSummary").use { c -> buildMap { while (c.moveToNext()) put(c.getLong(0), c.getString(1)) } }

    @Test
    fun aGraphqlOperationThatKeepsFailingWhileOnlineIsRetriedThreeTimesAndThenFails() {
        // Reports connected throughout, so the retry interceptor always sees the device as online.
        val online = object : NetworkMonitor {
            override fun getState() = MutableStateFlow(NetworkConnectivity.Connected)
            override fun isConnected() = true
        }
        // Counts how often the chain runs the request, meaning the first try plus each retry.
        var calls = 0
        val failing = object : ApolloInterceptorChain {
            // Every attempt fails with an IOException, the error a reset connection raises.
            override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow { calls++; throw java.io.IOException("connection reset") }
        }
        val retried = ApolloRetryOnErrorInterceptor(online, true).intercept(ApolloRequest.Builder(RoutesQuery(RoutesInput(1))).build(), failing)
        var failure: Throwable? = null
        // Collects on a daemon thread with a 30 s join so retry delays cannot hang the suite. If
        // the flow is still retrying, failure stays null and the next assertion reports it.
        kotlin.concurrent.thread(isDaemon = true) { failure = runCatching { runBlocking { retried.toList() } }.exceptionOrNull() }.join(30_000)
        assertTrue("still retrying after 30 s", failure is java.io.IOException)
        // 4 is the first attempt plus three retries, after which the IOException reaches the
        // collector.
        assertEquals(4, calls)
    }

    @Test
    fun signInGivesASessionThatReadsTheAccountAndItsUnpaidPlan() = runBlocking {
        val token = signIn().data.sessionToken
        // The token is passed explicitly to each account call rather than read from preferences.
        val account = AccountRepositoryImpl(ApiServiceHolder.service)
        val profile = (account.profile(token) as AppResult.Success<ProfileResponse>).value.data
        assertEquals("ann@example.com" to "Ann", profile.email to profile.firstName)
        // The plan flag arrives as the string "false" for the freshly added user.
        assertEquals("false", (account.userSubscriptionStatus(token) as AppResult.Success<UserSubscriptionStatusResponse>).value.data.hasActivePlan)
    }

    @Test
    fun aStaleSessionIsRefusedAndEndsTheSession() = runBlocking {
        signIn()
        // take(10) keeps only the "Error: 401" prefix of the failure message, so any text after
        // the status does not affect the check.
        assertEquals("Error: 401", (AccountRepositoryImpl(ApiServiceHolder.service).profile("stale") as AppResult.Failure).message?.take(10))
        // A 401 must also send the session-expired broadcast exactly once, because single fails on
        // none or on several.
        val expired = shadowOf(app).broadcastIntents.single { it.action == "BROADCAST_SESSION_EXPIRED" }
        // The broadcast is addressed to the app's own package.
        assertEquals(app.packageName, expired.`package`)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersReason() = runBlocking {
        val result = LoginRegularUseCase(AuthApiRepository(ApiServiceHolder.service), dispatchers)(LoginBody("ann@example.com", "nope", null, null, null))
        // AppResult equality compares the message, so the server's reason must come through
        // unchanged.
        assertEquals(AppResult.Failure("Invalid credentials. Please try again."), result)
    }

    @Test
    fun checkEmailTellsHowAnAddressSignsIn() = runBlocking {
        val auth = AuthRepositoryImpl(WellsiteAPIClientHelper.authApi(component.okHttpClient), AuthRepository.INSTANCE)
        // A registered address is in use and signs in with credentials, while an unknown one is
        // sent to registration.
        val known = (auth.checkEmail("ann@example.com", AuthFlowStartMethod.CREDENTIALS) as CheckEmailSuccess).result
        assertEquals(true to AuthMethod.CREDENTIALS, known.isInUse to known.method)
        val fresh = (auth.checkEmail("new@example.com", AuthFlowStartMethod.CREDENTIALS) as CheckEmailSuccess).result
        assertEquals(false to AuthMethod.REGISTRATION, fresh.isInUse to fresh.method)
    }

    @Test
    fun routesAreCreatedListedAndDeletedOverGraphql(): Unit = runBlocking {
        val userId = signIn().data.id
        val routes = routes()
        // Two coordinate stops, from which the server names the route after its first and last
        // stop titles, as the next assertion shows.
        val stops = arrayListOf(
            RouteStopsInput(APIRouteStopsType.COORDINATES, "Yard", LatLng(31.9, -102.1)),
            RouteStopsInput(APIRouteStopsType.COORDINATES, "Pad", LatLng(32.0, -102.0)),
        )
        val created = routes.createRoute(CreateRouteInput(userId, stops, RoutePlatform.ANDROID))
        assertEquals("Yard to Pad", created.name)
        // The user's list then holds exactly the one new route.
        assertEquals(listOf(created.id), routes.routes(RoutesInput(userId)).data.map { it.id })
        routes.deleteRecordedRoute(created.id)
        assertEquals(emptyList<Int>(), routes.routes(RoutesInput(userId)).data.map { it.id })
        // Deleting an id that is already gone raises DefaultApolloException. The inner runBlocking
        // is needed because assertThrows takes a non-suspending block.
        assertThrows(DefaultApolloException::class.java) { runBlocking { routes.deleteRecordedRoute(created.id) } }
    }

    @Test
    fun routeSummariesFromTheServerFillTheStoredRouteList() = runBlocking(Dispatchers.IO) {
        signIn()
        val wanted = backend.addRoute("ann@example.com", "North Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 32.0, -102.0)))
        backend.addRoute("ann@example.com", "South Yard", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.0, -102.0)))
        // Only the first route goes into a folder and is requested, so the second route checks
        // that unrequested summaries are not stored.
        backend.putRouteInFolder(wanted, backend.addRouteFolder("ann@example.com", "Permian"))
        val core = component.routeListRepository()
        core.updateRouteSummaries(listOf(wanted))
        // Only the requested id ends up in the stored list.
        assertEquals(listOf(wanted.toLong()), core.getAllRouteIdsAndUpdatedAtASC().map { it.id })
        // The requested route's folder is stored alongside it.
        component.database().openHelper.readableDatabase.query("SELECT name FROM LocalRouteFolder").use { assertTrue(it.moveToFirst()); assertEquals("Permian", it.getString(0)) }
    }

    @Test
    fun theRouteListSyncWorkerBringsTheServersUpdatedRoutesIntoTheRouteList() = runBlocking(Dispatchers.IO) {
        signIn()
        val id = backend.addRoute("ann@example.com", "North Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 32.0, -102.0)))
        // Seeds the local list with the route's current summary before the server copy changes.
        component.routeListRepository().updateRouteSummaries(listOf(id))
        // Renames the server copy and raises its updatedAt by 60 000, so it is newer than the
        // stored summary.
        backend.store.routes[id]!!.apply { name = "North Pad East"; updatedAt += 60_000 }

        // Built with the app's worker factory so the worker receives the same dependencies
        // WorkManager would give it.
        val worker = TestListenableWorkerBuilder<RouteListSyncWorker>(app).setWorkerFactory(app.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // The stored list holds the same single route, now under the server's new name.
        assertEquals(mapOf(id.toLong() to "North Pad East"), routeNames())
    }

    @Test
    fun theSyncWorkerUploadsARecordedRouteAndMarksItSynced() = runBlocking(Dispatchers.IO) {
        signIn()
        val recordings = component.dradeToRepositoryProvider.get() as DradeToRepositoryImpl
        // A saved recording keeps its line as GeoJSON, as the recording details screen saves it.
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(-102.1, 31.9), Point.fromLngLat(-102.0, 32.0))).toJson()
        // Saved as NOT_SYNCED, with two stops at the ends of the line, so the worker has a
        // recording to upload.
        recordings.createOrUpdate(DradeTo("rec-1", null, 14_000, "Morning haul", "", false, DradeToSyncStatus.NOT_SYNCED, line,
            listOf(DradeToStop("s1", "Yard", 31.9, -102.1), DradeToStop("s2", "Pad", 32.0, -102.0)), emptyList(), 1L, 2L))
        // Each call builds a fresh worker carrying the given input data.
        fun worker(input: Data) = TestListenableWorkerBuilder<SyncRecordedRouteWorker>(app, input).setWorkerFactory(app.workerFactory).build()

        // The worker finds the recording by the id under the "routeId" key.
        assertEquals(ListenableWorker.Result.success(), worker(Data.Builder().putString("routeId", "rec-1").build()).doWork())
        val synced = recordings.getDradeTo("rec-1")
        assertEquals(DradeToSyncStatus.SYNCED, synced.syncStatus)
        // The backend holds the upload under the id saved on the recording, with the recording's
        // name.
        assertEquals("Morning haul", backend.store.routes[synced.recordedRouteId]?.name)
        // With no routeId in its input the worker reports failure.
        assertEquals(ListenableWorker.Result.failure(), worker(Data.EMPTY).doWork())
    }

    @Test
    fun theTileWorkerDownloadsAndStoresTheTilesOfARouteTheLastSyncUpdated() = runBlocking(Dispatchers.IO) {
        signIn()
        // The two stops lie about 0.002° apart, which keeps the route's tile area small.
        val id = backend.addRoute("ann@example.com", "Pad Loop", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.902, -102.098)))
        // Queued for offline use as the route screen queues it, then marked updated by the last sync.
        (component.provider7.get() as TileRepositoryImpl).upsertRouteTilesDownloadRunCatching(RouteDownload("$id", 0, QUEUED, RouteTilesDownloadType.DOWNLOAD, null, null))
        val prefs = component.appPreferencesProvider.get() as AppPreferencesImpl
        // Lists the route as updated by the last sync, and the final assertion expects the worker
        // to empty this list.
        prefs.putString(PreferenceKeys.routeCacheSyncUpdatedIds, "$id")
        val worker = TestListenableWorkerBuilder<RouteTileCacheBackgroundDownloadWorker>(app).setWorkerFactory(app.workerFactory).build()
        // Makes the backend answer tile requests with one JPEG and returns its bytes for
        // comparison.
        val jpeg = serveTilesFrom(backend)

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // Turns each tile request into the stored key form, meaning the path after "tiles/"
        // followed by z, x and y joined by dashes. For example, path tiles/satellite with z=14,
        // x=3, y=5 becomes satellite-14-3-5.
        val asked = backend.requests.filter { it.path.startsWith("tiles/") }.map { "${it.path.substring(6)}-${it.query["z"]}-${it.query["x"]}-${it.query["y"]}" }
        val db = component.database().openHelper.readableDatabase
        val stored = db.query("SELECT tileId, tile FROM LocalTile").use { c -> buildMap { while (c.moveToNext()) put(c.getString(0), c.getBlob(1).toList()) } }
        // Every requested tile is stored, and nothing else is.
        assertEquals(asked.toSet(), stored.keys)
        // Every stored blob equals the served JPEG.
        assertEquals(setOf(jpeg.toList()), stored.values.toSet())
        val zooms = listOf(0, 1, 4, 7, 10, 12, 14, 15, 16).map { "satellite-$it" } + "sentinel-16"
        // Dropping the last two parts (x and y) leaves source and zoom, which gives satellite at
        // nine zoom levels and sentinel only at 16.
        assertEquals(zooms.toSet(), stored.keys.map { it.substringBeforeLast("-").substringBeforeLast("-") }.toSet())
        // The download row ends as DOWNLOADED with progress 100.
        db.query("SELECT status, progress FROM LocalRouteTilesDownload WHERE routeId = ?", arrayOf("$id")).use { assertTrue(it.moveToFirst()); assertEquals("DOWNLOADED" to 100, it.getString(0) to it.getInt(1)) }
        // After the run the updated-ids preference is empty.
        assertEquals(emptyList<Long>(), prefs.getRouteCacheSyncUpdatedIds())
    }
}
