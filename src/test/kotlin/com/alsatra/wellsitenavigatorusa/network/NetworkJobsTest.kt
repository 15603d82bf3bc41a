package com.alsatra.wellsitenavigatorusa.network

import analytics.tracking.AnalyticsTracker2
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import api.RecordRouteService
import api3.ApiService
import api3.WellsiteUrls
import app.auth.CheckEmailSuccess
import app.auth.api.AuthApi
import app.cache.RemoteConfigReader
import app.dradeto.serialization.DradeTo
import app.dradeto.serialization.DradeToStop
import app.network.FileService
import app.route.api.CreateRouteInput
import app.route.api.LatLng
import app.route.api.RouteStopsInput
import app.route.api.RoutesInput
import app.routelist.RouteSummaryMapper
import app.util.holder.AppResult
import backend.BackendStandIn
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.AppRunIdHolder
import com.alsatra.wellsitenavigatorusa.core.network.api.routes.RoutesRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRouteStopsType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutePlatform
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.AppHeadersInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.ApolloRetryOnErrorInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.RetryInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.ConnectivityMonitor
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepository
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.files.FilesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToMapper
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RemoteRouteListMapper
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteSummaryDescriptionGenerator
import com.alsatra.wellsitenavigatorusa.core.sync.recording.LocalNotificationRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncRecordedRouteWorker
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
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
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawPreferencesDatastoreImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawSharedPreferences
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.network.okHttpClient
import com.google.common.util.concurrent.Futures
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import datetime.DateTimeRepository
import distance.DistanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** The network jobs, through the app's Retrofit services, Apollo operations and sync worker, against the backend stand-in. */
// A plain Application: these jobs run below the app's start (StartTest covers that), so its services and workers are left out.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dispatchers = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Unconfined)
    private val backend = BackendStandIn()
    private var session: String? = null

    @Before
    fun start() {
        backend.start()
        System.setProperty("wellsite.api.url", backend.baseUrl)
        System.setProperty("wellsite.jobs.url", backend.jobsUrl)
        System.setProperty("wellsite.graphql.url", backend.graphqlUrl)
        System.setProperty("wellsite.insights.url", backend.baseUrl)
        backend.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun stop() = backend.stop()

    // The client WellsiteAPIClientHelper builds (not in the build yet); its AuthInterceptor's bearer header is added here.
    private fun client() = OkHttpClient.Builder()
        .addInterceptor(AppHeadersInterceptor(AppRunIdHolder()))
        .addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (session == null || request.header("Authorization") != null) request else request.newBuilder().header("Authorization", "Bearer $session").build())
        }
        .addInterceptor(RetryInterceptor())
        .build()

    private fun api(): ApiService = Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).client(client())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())).build().create(ApiService::class.java)

    private fun <T> kotlinx(service: Class<T>): T = Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).client(client())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build().create(service)

    private fun apollo() = ApolloClient.Builder().serverUrl(WellsiteUrls.graphqlUrl).okHttpClient(client())
        .retryOnErrorInterceptor(ApolloRetryOnErrorInterceptor(ConnectivityMonitor(app), retryEnabled = true)).build()

    private fun prefs(userId: Int) = AppPreferencesImpl(
        RawSharedPreferences(app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).also { it.edit().putInt("key_id", userId).commit() }),
        RawPreferencesDatastoreImpl(PreferenceDataStoreFactory.create(produceFile = { File(app.filesDir, "datastore/${UUID.randomUUID()}.preferences_pb") })),
    )

    private fun signIn(): LoginResult = runBlocking {
        val result = LoginRegularUseCase(AuthApiRepository(api()), dispatchers)(LoginBody("ann@example.com", "secret1", null, null, null))
        ((result as AppResult.Success<*>).value as LoginResult).also { session = it.data.sessionToken }
    }

    @Test
    fun signInGivesASessionThatReadsTheAccountAndItsUnpaidPlan() = runBlocking {
        val token = signIn().data.sessionToken
        val account = AccountRepositoryImpl(api())
        val profile = (account.profile(token) as AppResult.Success<ProfileResponse>).value.data
        assertEquals("ann@example.com" to "Ann", profile.email to profile.firstName)
        assertEquals("false", (account.userSubscriptionStatus(token) as AppResult.Success<UserSubscriptionStatusResponse>).value.data.hasActivePlan)
        assertEquals("Error: 401", (account.profile("stale") as AppResult.Failure).message?.take(10))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersReason() = runBlocking {
        val result = LoginRegularUseCase(AuthApiRepository(api()), dispatchers)(LoginBody("ann@example.com", "nope", null, null, null))
        assertEquals(AppResult.Failure("Invalid credentials. Please try again."), result)
    }

    @Test
    fun checkEmailTellsHowAnAddressSignsIn() = runBlocking {
        val auth = AuthRepositoryImpl(kotlinx(AuthApi::class.java), AuthRepository.INSTANCE)
        val known = (auth.checkEmail("ann@example.com", AuthFlowStartMethod.CREDENTIALS) as CheckEmailSuccess).result
        assertEquals(true to AuthMethod.CREDENTIALS, known.isInUse to known.method)
        val fresh = (auth.checkEmail("new@example.com", AuthFlowStartMethod.CREDENTIALS) as CheckEmailSuccess).result
        assertEquals(false to AuthMethod.REGISTRATION, fresh.isInUse to fresh.method)
    }

    @Test
    fun routesAreCreatedListedAndDeletedOverGraphql(): Unit = runBlocking {
        val userId = signIn().data.id
        val routes = RoutesRemoteSourceImpl(apollo(), kotlinx(RecordRouteService::class.java))
        val stops = arrayListOf(
            RouteStopsInput(APIRouteStopsType.COORDINATES, "Yard", LatLng(31.9, -102.1)),
            RouteStopsInput(APIRouteStopsType.COORDINATES, "Pad", LatLng(32.0, -102.0)),
        )
        val created = routes.createRoute(CreateRouteInput(userId, stops, RoutePlatform.ANDROID))
        assertEquals("Yard to Pad", created.name)
        assertEquals(listOf(created.id), routes.routes(RoutesInput(userId)).data.map { it.id })
        routes.deleteRecordedRoute(created.id)
        assertEquals(emptyList<Int>(), routes.routes(RoutesInput(userId)).data.map { it.id })
        assertThrows(DefaultApolloException::class.java) { runBlocking { routes.deleteRecordedRoute(created.id) } }
    }

    @Test
    fun routeSummariesFromTheServerFillTheStoredRouteList() = withDatabase { db ->
        val userId = signIn().data.id
        val wanted = backend.addRoute("ann@example.com", "North Pad", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 32.0, -102.0)))
        backend.addRoute("ann@example.com", "South Yard", listOf(Triple("Yard", 31.9, -102.1), Triple("Pad", 31.0, -102.0)))
        backend.putRouteInFolder(wanted, backend.addRouteFolder("ann@example.com", "Permian"))
        val core = RouteListRepositoryCore(
            db.routeSummaryDao(), db.pendingDeleteDao(), DateTimeRepository(), RouteSummaryRemoteSourceImpl(apollo()),
            RemoteConfigReader(FirebaseRemoteConfig.getInstance()), RouteSummaryMapper, prefs(userId),
            RouteSummaryDescriptionGenerator(DistanceRepository(), DateTimeRepository()), RemoteRouteListMapper(DateTimeRepository(), RouteSummaryMapper),
        )
        core.updateRouteSummaries(listOf(wanted))
        assertEquals(listOf(wanted.toLong()), core.getAllRouteIdsAndUpdatedAtASC().map { it.id })
        db.openHelper.readableDatabase.query("SELECT name FROM LocalRouteFolder").use { assertTrue(it.moveToFirst()); assertEquals("Permian", it.getString(0)) }
    }

    @Test
    fun theSyncWorkerUploadsARecordedRouteAndMarksItSynced() = withDatabase { db ->
        val userId = signIn().data.id
        val recordings = DradeToRepositoryImpl(
            FilesRepositoryImpl(Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).client(client()).build().create(FileService::class.java), dispatchers),
            RoutesRemoteSourceImpl(apollo(), kotlinx(RecordRouteService::class.java)), db.syncDao(), prefs(userId), DradeToMapper,
        )
        val line = PolylineUtils.encode(listOf(Point.fromLngLat(-102.1, 31.9), Point.fromLngLat(-102.0, 32.0)), 6)
        recordings.createOrUpdate(DradeTo("rec-1", null, 14_000, "Morning haul", "", false, DradeToSyncStatus.NOT_SYNCED, line,
            listOf(DradeToStop("s1", "Yard", 31.9, -102.1), DradeToStop("s2", "Pad", 32.0, -102.0)), emptyList(), 1L, 2L))
        val notifications = LocalNotificationRepositoryImpl(app, AppLog, RemoteConfigReader(FirebaseRemoteConfig.getInstance()))
        fun worker(input: Data) = SyncRecordedRouteWorker(app, params(input), dispatchers, recordings, notifications, AnalyticsTracker2, AppLog)

        assertEquals(ListenableWorker.Result.success(), worker(Data.Builder().putString("routeId", "rec-1").build()).doWork())
        val synced = recordings.getDradeTo("rec-1")
        assertEquals(DradeToSyncStatus.SYNCED, synced.syncStatus)
        assertEquals("Morning haul", backend.store.routes[synced.recordedRouteId]?.name)
        assertEquals(ListenableWorker.Result.failure(), worker(Data.EMPTY).doWork())
    }

    // The app keeps one database a process; this test's is built the same way and closed after.
    private fun withDatabase(block: suspend (WellsiteDatabase) -> Unit) = runBlocking(Dispatchers.IO) {
        val instance = WellsiteDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        instance.set(null, null)
        val db = WellsiteDatabase.getInstance(app)
        try { block(db) } finally { db.close(); instance.set(null, null) }
    }

    // What WorkManager hands a worker it starts.
    private fun params(input: Data): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor),
            object : WorkerFactory() { override fun createWorker(c: Context, name: String, p: WorkerParameters) = null },
            { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() },
        )
    }
}
