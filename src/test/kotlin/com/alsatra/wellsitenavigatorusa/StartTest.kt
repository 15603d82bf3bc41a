package com.alsatra.wellsitenavigatorusa

import android.Manifest
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationService
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.graphics.Canvas
import android.view.View
import backend.BackendStandIn
import app.cache.CacheRemoteDefaults
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.startWithPlayServicesMaps
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.AppCoroutineScope
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.OnNavigationType
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChooseYourPlanSheetModalFragment
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.startup.InitializationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * The app's start, from its Application and MainActivity, against the backend stand-in. Also the
 * README's start command: each screen reached is written to target/screens/<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var launched: ActivityController<MainActivity>

    @Before
    fun startApp() = startLikeTheSystem()

    /** The user leaves the app, so that the process lifecycle (one per JVM) is stopped again before the next start. */
    @After
    fun leaveApp() {
        launched.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun withoutTokenShowsOnboardingChooser() {
        launched = Robolectric.buildActivity(MainActivity::class.java)
        val activity = launched.setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.loginRegisterScreen, Ui.destination(activity))
        // The providers (RevenueCat's among them) ran before the Application's onCreate, which asks RevenueCat at once: no crash relaunch.
        assertNull(shadowOf(activity.application).nextStartedActivity)
        screenshot(activity.window.decorView, "onboarding")
    }

    @Test
    fun withStoredTokenShowsTabsShell() {
        backend.addUser("driver@example.com", "secret1")
        RuntimeEnvironment.getApplication().getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
            .putString("key_access_token", backend.login("driver@example.com")).commit()
        launched = Robolectric.buildActivity(MainActivity::class.java)
        val activity = launched.setup().get()
        ShadowLooper.idleMainLooper()
        // Without a plan the paywall may already show over the tabs shell (the subscription gate).
        assertEquals(R.id.wellsiteScreen, Ui.mainNav(activity).getBackStackEntry(R.id.wellsiteScreen).destination.id)
        screenshot(activity.window.decorView, "tabs")
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * What the system does for an installed app before its first activity, and Robolectric leaves to
 * the test: the install-time permissions are granted, the manifest's content providers start, the
 * services the app binds hand over their binders, Play services (its stand-in) serves the Maps SDK, and
 * the active network is validated and reported to the network callbacks (see [SystemNetworkShadow]).
 * As on a phone, the permissions are granted and the providers start after the Application is attached
 * and before its onCreate: the Application is made on first use (robolectric.properties:
 * lazyApplication), here.
 */
fun startLikeTheSystem() {
    // Each start is a new process, with a new Application; Robolectric keeps the library classes of the
    // last test, so their process-wide caches of the Application start empty again, as in a new process:
    // AndroidViewModelFactory's instance hands its Application to every AndroidViewModel it makes.
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
    // androidx.startup's AppInitializer keeps the first Application it served, and would run the manifest's
    // initializers (the analytics one sets the app's Remote Config defaults) for that Application alone.
    ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
    // The last app's WorkManager, gone with its process on a phone, reports no more into this one: a work it had left on
    // the main looper (which Robolectric empties between tests) never ended, failed once collected, and its listeners then
    // read its database, closed as it was collected too: that SQLException reached this app's crash handler (JVM-wide).
    ReflectionHelpers.getStaticField<WorkManagerImpl?>(WorkManagerImpl::class.java, "sDefaultInstance")?.processor?.let { last ->
        synchronized(ReflectionHelpers.getField<Any>(last, "mLock")) { ReflectionHelpers.getField<MutableList<*>>(last, "mOuterListeners").clear() }
    }
    // Each app makes its own WorkManager, with its own worker factory (a first app's factory made a
    // later app's workers, which sent that first app's stale session: 401, and the new session ended).
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    // And the network callback that WorkManager shares in the process (API 30+): registered as a test's app ended, it
    // could hear of the network only after Robolectric's reset had dropped it, and stayed unset with that app's waiting
    // work as its listener; a later app's network-bound works (the sign-in's routes sync) then never ran.
    Class.forName("androidx.work.impl.constraints.SharedNetworkCallback").let { shared ->
        synchronized(ReflectionHelpers.getStaticField<Any>(shared, "requestsLock")) {
            ReflectionHelpers.getStaticField<MutableMap<*, *>>(shared, "requests").clear()
            ReflectionHelpers.setStaticField(shared, "cachedCapabilities", null)
            ReflectionHelpers.setStaticField(shared, "capabilitiesInitialized", false)
            ReflectionHelpers.setStaticField(shared, "isBlocked", null)
        }
    }
    // The app's own process-wide flags too: a layer sync an earlier start left running would stop the custom markers' fetch.
    FetchUtils.isSyncInProgress = false
    FetchUtils.isRefreshScheduled = false
    FetchUtils.lastFavoritesFetchMillis.set(0)
    // and the offline layer database an earlier test opened.
    WellsiteDatabaseReadOnly.instance = null
    // The paywall is not raised while this flag says a plan sheet is up: a new process has none up (left set, no later start showed the paywall).
    ChooseYourPlanSheetModalFragment.isBeingShown = false
    // Nor has it heard from the store yet: no active subscriptions, no plans on offer.
    SubscriptionCache.activeSubscriptions = null
    SubscriptionCache.mySubscriptionMap = null
    // Nor requests of the last process in flight: an earlier start's app, sending its own session after the test's backend reset ended
    // it, would have its 401 end this app's session, as the expiry broadcast reaches the app now running. Its calls end first, and it starts no more.
    runCatching { WellsiteApplication.instance }.getOrNull()?.let { (it.componentManager.generatedComponent() as ApplicationComponentImpl).okHttpClient.dispatcher.executorService.run { shutdown(); awaitTermination(10, TimeUnit.SECONDS) } }
    // A new process has a live app scope: Robolectric's teardown calls the last app's onTerminate (a phone never does),
    // which cancelled the scope's job, kept with the app's classes. Once the last app's coroutines have ended, the job is as new.
    AppCoroutineScope.exceptionHandler.takeIf { it.isCancelled }?.let { job ->
        runBlocking { job.join() }
        ReflectionHelpers.setField(job, "_state\$volatile", ReflectionHelpers.getStaticField<Any>(Class.forName("kotlinx.coroutines.JobSupportKt"), "EMPTY_ACTIVE"))
    }
    // Then the app database it opened (the new app's singletons, made as it starts, keep the one they are given).
    closeAppDatabase()
    // The map's modes an earlier app left set in its companion: favorites only (no nearby wells load), a navigation under way.
    MapFragment.showingFavorites = false
    MapFragment.navigationOnGoing = OnNavigationType.NONE
    // The navigation engine (a process-wide instance, set up with the Application it was first given) and its observers.
    ReflectionHelpers.setStaticField(MapboxNavigationApp::class.java, "navigation", null)
    (ReflectionHelpers.getStaticField<Any>(MapboxNavigationApp::class.java, "observers") as MutableSet<*>).clear()
    var installFailure: RuntimeException? = null
    val install = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) try {
            shadowOf(app).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK
            )
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        } catch (e: RuntimeException) {
            installFailure = e // the monitor only logs what its callbacks throw
        }
    }
    ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(install)
    val app = RuntimeEnvironment.getApplication()
    ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(install)
    installFailure?.let { throw it }
    // Installed now, as on a phone (Robolectric's package says 1970, which the app would take for a legacy install).
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()
    // A bound service's binder comes from its onBind, which the system calls when the app binds it.
    val locationIntent = Intent(app, LocationService::class.java)
    val location = Robolectric.buildService(LocationService::class.java, locationIntent)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        locationIntent, ComponentName(app, LocationService::class.java), location.get().onBind(locationIntent)
    )
    location.create()
    startWithPlayServicesMaps()
    // The active (mobile) network as a phone's system has it once it has validated the connection.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork))
    listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_VALIDATED,
        NET_CAPABILITY_NOT_ROAMING, NET_CAPABILITY_FOREGROUND, NET_CAPABILITY_NOT_CONGESTED, NET_CAPABILITY_NOT_SUSPENDED,
        NET_CAPABILITY_NOT_VCN_MANAGED).forEach { capabilities.addCapability(it) }
    val system = Shadow.extract<SystemNetworkShadow>(connectivity)
    system.networkCallbacks.forEach { system.tellValidatedNetwork(it) }
}

/**
 * The system's part of network callbacks that Robolectric's shadow leaves out: a callback registered
 * while the active network is validated hears of it at once (available, capabilities, not blocked), as
 * on a phone, on its handler or else on a thread of the system's; so the app's monitor and WorkManager's
 * network constraint, registered at any time, see the network. Every test's ConnectivityManager shadow
 * (robolectric.properties); it tells nothing until startLikeTheSystem has validated the network.
 */
@Implements(ConnectivityManager::class)
class SystemNetworkShadow : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        tellWhenRegistered(callback, handler, request)
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        tellWhenRegistered(callback, handler, null)
    }

    private fun tellWhenRegistered(callback: ConnectivityManager.NetworkCallback, handler: Handler?, request: NetworkRequest?) {
        val tell = Runnable { if (callback in networkCallbacks) tellValidatedNetwork(callback, request) }
        if (handler != null) handler.post(tell) else Thread(tell, "ConnectivityThread").start()
    }

    fun tellValidatedNetwork(callback: ConnectivityManager.NetworkCallback, request: NetworkRequest? = null) {
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network) ?: return
        if (!capabilities.hasCapability(NET_CAPABILITY_VALIDATED) || request?.canBeSatisfiedBy(capabilities) == false) return
        callback.onAvailable(network)
        callback.onCapabilitiesChanged(network, NetworkCapabilities(capabilities))
        callback.onBlockedStatusChanged(network, false)
    }
}

/** The backend stand-in for a test class: started, and the app's settings pointed at it, before the class; stopped after. */
/** The requests the backend stand-in has received so far, read under its lock (its server threads add to them). */
fun BackendStandIn.requestsSoFar() = synchronized(store) { requests.toList() }

class BackendForTests : ExternalResource() {
    val backend = BackendStandIn()
    override fun before() = pointAppAt(backend.start())
    override fun after() = backend.stop()
}

/**
 * A test's starts of MainActivity (a rule): each is kept before its start, so that the test's end stops
 * even a start that failed (the process lifecycle is one per JVM).
 */
class AppStarts : ExternalResource(), MutableList<ActivityController<MainActivity>> by mutableListOf() {
    /** Starts MainActivity as the launcher does, or with [intent]. */
    fun launch(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).also { add(it) }.setup().get().also { Ui.idle() }

    override fun after() {
        forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

/** The app keeps one database a process; each test's app gets its own. */
fun closeAppDatabase() {
    val instance = WellsiteDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (instance.get(null) as WellsiteDatabase?)?.close()
    instance.set(null, null)
}

/** The app reads its server addresses (and the location upload's key) when it is created, so they are set before that, as for a real run. */
fun pointAppAt(backend: BackendStandIn) {
    System.setProperty("wellsite.api.url", backend.baseUrl)
    System.setProperty("wellsite.jobs.url", backend.jobsUrl)
    System.setProperty("wellsite.graphql.url", backend.graphqlUrl)
    System.setProperty("wellsite.insights.url", backend.baseUrl)
    System.setProperty("wellsite.locations.key", backend.locationsKey)
}

/** The Remote Config values a server would hand out: tiles from [backend], and only each stop's own tile; the tile it serves. */
@Suppress("UNCHECKED_CAST")
fun serveTilesFrom(backend: BackendStandIn): ByteArray {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(CacheRemoteDefaults.allDefaults as Map<String, Any> + mapOf(
        RemoteConfigKey.TILE_SATELLITE_URL.serializedValue to "${backend.baseUrl}tiles/satellite?z={z}&x={x}&y={y}",
        RemoteConfigKey.TILE_SENTINEL_URL.serializedValue to "${backend.baseUrl}tiles/sentinel?z={z}&x={x}&y={y}",
        RemoteConfigKey.CACHE_TILE_STOPS_RADIUS_METERS.serializedValue to 0L))
    val jpeg = byteArrayOf(-1, -40, 7)
    backend.putFile("tiles/satellite", jpeg); backend.putFile("tiles/sentinel", jpeg)
    return jpeg
}
