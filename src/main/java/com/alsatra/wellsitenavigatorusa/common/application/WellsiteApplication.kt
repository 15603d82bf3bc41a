/*
 * Sets up process-wide services when the app starts and ties location tracking to the foreground
 * state of the whole process. onCreate first lets the base class inject the fields, then publishes
 * the instance. After that it starts analytics, a one-time deletion of cached files, a unique
 * background worker and network monitoring, much of it on the shared AppCoroutineScope. Because
 * the class observes ProcessLifecycleOwner, onStart binds or resumes the LocationService and
 * onStop stops its updates and unbinds; locationService and bindRequested record what must be
 * released. onTerminate unbinds and cancels the shared scope.
 */
package com.alsatra.wellsitenavigatorusa.common.application

import analytics.tracking.SentryManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api3.ApiServiceHolder
import api3.WellsiteAPIClientHelper
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.NetworkDefaults
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.RevenueCatManager
import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.ConnectivityMonitor
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationService
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationBinder
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.TrackDBLayersUseCase
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.AuthData
import io.sentry.android.core.performance.AppStartMetrics
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkConnectivity.Disconnected
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

class WellsiteApplication : BaseWellsiteApplication(), DefaultLifecycleObserver,
    androidx.work.Configuration.Provider {

    /**
     * Shared singleton scope for app-level coroutines; onTerminate cancels it, after which
     * launches on it no longer run.
     */
    val scope = AppCoroutineScope.INSTANCE

    @Inject
    lateinit var wellsiteAPIClientHelper: WellsiteAPIClientHelper

    @Inject
    lateinit var trackDBLayersUseCase: TrackDBLayersUseCase

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    // Set by the base class's one-time injection, before any work is scheduled.
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Builds a new configuration on every read, so workerFactory must already be injected when
     * WorkManager asks for it.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setWorkerFactory(workerFactory).build()

    var screenLayoutEnabled: Boolean = true
    var bindingEnabled: Boolean = true
    val defaultScreenLayout: Int = 1

    /**
     * Returns 1 for the small and normal size groups; for any other group, or when
     * screenLayoutEnabled is false, it returns defaultScreenLayout.
     */
    fun resolveScreenLayout(context: Context): Int {
        if (screenLayoutEnabled) {
            val screenSize = context.getResources().getConfiguration().screenLayout
            val screenSizeGroup = screenSize and 0b1111 // Mask to isolate the size group
            // For example, a screenLayout of 0x13 masks to 3, the large group, which matches
            // neither branch and falls through to defaultScreenLayout.
            when (screenSizeGroup) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> return 1 // Small screen
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> return 1 // Normal screen
            }
        }
        return defaultScreenLayout
    }

    companion object {
        /**
         * Assigned in onCreate right after the base onCreate; reading it earlier throws
         * UninitializedPropertyAccessException. Kotlin callers use getInstance(), while the
         * JvmName makes Java callers see it as instanceOf().
         */
        lateinit var instance: WellsiteApplication

        /** The same application, for the callers that ask for it as getInstance(). */
        @JvmName("instanceOf")
        fun getInstance(): WellsiteApplication = instance
    }

    /** The application context, for code that reaches it through [instance]. */
    val appContext: Context get() = applicationContext


    /**
     * Non-null only from onServiceConnected until the next onStop or onTerminate; onStart and
     * onStop both branch on it.
     */
    var locationService: LocationService? = null

    // Set while a bind to the location service has been requested and not yet unbound.
    private var bindRequested: Boolean = false

    // Cleared by the tabs screen once it has opened its first tab.
    var isFirstLaunch: Boolean = true

    // Cleared when a new account signs up, so the map loads again.
    var isMapLoaded: Boolean = false

    // The signed-in user's data, set by the login observer.
    var authData: AuthData? = null


    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        System.currentTimeMillis()
        Log.d("WellsiteApplication", "WellsiteApplication.onCreate() - START")
        // Must run before anything reads the @Inject fields, because the base class performs the
        // injection here; ApiServiceHolder, the worker configuration and the network monitor below
        // all depend on it.
        super<BaseWellsiteApplication>.onCreate()
        // Published only after injection, so code that reaches the app through getInstance() sees
        // initialized fields.
        instance = this

        // Replaces the process-wide handler for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(
            AppCrashHandler(this, this, AppConfig())
        )

        // Provide ApiServiceHolder with the API services.
        ApiServiceHolder.initialize(wellsiteAPIClientHelper)

        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkDefaults.networkRequest,
            NetworkDefaults.defaults
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // trackUserValues runs only after getCustomerInfo returns, inside the same coroutine.
        // Subscription status is sent only for a signed-in user, while has_subscription is set
        // whenever onSubscriptionCheck is invoked.
        scope.launch {
            RevenueCatManager.getCustomerInfo(
                onCustomerInfoUpdated = { customerInfo ->
                    if (SessionUtils.hasAccessToken()) {
                        AnalyticsTracker.trackSubscriptionStatus(
                            customerInfo = customerInfo,
                            isProductUpdate = false
                        )
                    }
                },
                onSubscriptionCheck = {
                    AnalyticsTracker.setBooleanUserProperty("has_subscription", true)
                }
            )
            trackUserValues()
        }

        // Initialize the cache statistics worker
        try {
            // KEEP drops this request when work named CacheStatsWorker is already enqueued or
            // running, so repeated launches do not stack runs. Any exception is logged to Timber,
            // and to Sentry when AppLog.sentryEnabled is set, and startup continues.
            androidx.work.WorkManager.getInstance(this).enqueueUniqueWork(
                "CacheStatsWorker",
                androidx.work.ExistingWorkPolicy.KEEP,
                androidx.work.OneTimeWorkRequest.from(com.alsatra.wellsitenavigatorusa.core.domain.stats.CacheStatsWorker::class.java)
            )
        } catch (error: Exception) {
            "CacheStatsWorker initialization failed: ${error.message}".let { message ->
                Timber.tag("WellsiteApplication").e(message)
                if (AppLog.sentryEnabled) {
                    SentryManager.logError(message, "WellsiteApplication")
                }
            }
        }

        // Runs on the Default dispatcher because it touches files. The fixed flag in its own
        // preferences file stops later launches from deleting the four files again. File.delete
        // returns false for a missing file instead of throwing, so absent files do not stop the
        // flag being written. If an exception is caught first, the flag stays unset and the
        // deletion is tried again on the next launch.
        scope.launch(Dispatchers.Default) {
            // Fix Google Bug #154855417
            try {
                val sharedPrefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
                if (!sharedPrefs.contains("fixed")) {
                    val zoomFile = File(filesDir, "ZoomTables.data")
                    val preferencesFile = File(filesDir, "SavedClientParameters.data.cs")
                    val paramFile = File(filesDir, "DATA_ServerControlledParametersManager.data.${packageName}")
                    val mmkvValuesFile = File(filesDir, "DATA_ServerControlledParametersManager.data.v1.${packageName}")

                    zoomFile.delete()
                    preferencesFile.delete()
                    paramFile.delete()
                    mmkvValuesFile.delete()

                    sharedPrefs.edit { putBoolean("fixed", true) }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Initialize network monitor and check initial network state
        (networkMonitor as ConnectivityMonitor).apply {
            (this.context.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { connectivityManager ->
                connectivityManager.activeNetwork?.let {
                    // Seeds the monitor's state before any callback arrives. With an active
                    // network that has capabilities, they are applied. With no active network, or
                    // one without capabilities, the let yields null and the run block sets
                    // Disconnected.
                    connectivityManager.getNetworkCapabilities(it)?.apply {
                        onCapabilitiesChanged(this)
                    }
                } ?: run {
                    this.updateState(
                        Disconnected
                    )
                }
                // Later changes of the default network reach the monitor through stateListener.
                connectivityManager.registerDefaultNetworkCallback(stateListener)
            }
        }
        // Pairs with onApplicationCreate at the top, marking the end of application creation for
        // Sentry's app start metrics.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Does nothing without an access token. Otherwise it reads the stored profile from
     * wellsite_preferences and sends it to analytics, then launches layer tracking and engagement
     * attributes in that order.
     */
    private fun trackUserValues() {
        if (SessionUtils.hasAccessToken()) {
            instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).let { prefs ->
                val id = prefs.getInt(PreferenceHelper.Key.USER_ID.key, -1)
                if (id != null) {
                    // Missing names reach setUserName as null; the user id defaults to -1 when it
                    // was never stored.
                    AnalyticsTracker.setUserName(
                        firstName = prefs.getString(
                            PreferenceHelper.Key.USER_FIRST_NAME.key,
                            null
                        ),
                        lastName = prefs.getString(
                            PreferenceHelper.Key.USER_LAST_NAME.key,
                            null
                        )
                    )
                    AnalyticsTracker.identifyUser(
                        id,
                        email = prefs.getString(
                            PreferenceHelper.Key.USER_EMAIL.key,
                            null
                        ),
                        authType = prefs.getString(
                            PreferenceHelper.Key.AUTH_TYPE.key,
                            null
                        ),
                        null
                    )
                }
            }

            instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).let { prefs ->
                // Company data
                val companyName = prefs.getString(
                    PreferenceHelper.Key.COMPANY_NAME.key,
                    null
                )
                val companyId = prefs.getString(
                    PreferenceHelper.Key.COMPANY_ID.key,
                    null
                )
                // Each company property is sent only when a value is stored, so a missing name or
                // id sends nothing.
                companyName?.let {
                    AnalyticsTracker.setStringUserProperty("company_name", it)
                }
                companyId?.let {
                    AnalyticsTracker.setStringUserProperty("company_id", it)
                }
            }

            // Runs in its own coroutine so trackUserValues returns without waiting; engagement
            // attributes are tracked only after trackDBLayersUseCase returns.
            scope.launch {
                trackDBLayersUseCase()
                AnalyticsTracker.trackUserEngagementAttributes()
            }
        }
    }

    /**
     * One connection object is shared by every bind and unbind call. The binder is cast to
     * LocationBinder, and updates start as soon as the service connects.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as LocationBinder
            locationService = binder.service
            // Start location updates
            locationService?.startLocationUpdates()

        }

        override fun onServiceDisconnected(arg0: ComponentName?) {

        }
    }
    /**
     * Binds the location service unless an instance is already held; the connection starts its
     * updates once bound.
     */
    fun bindToLocationService() {
        if (locationService == null) {
            // bindService is evaluated first, so it is always called; the flag stays true when an
            // earlier request is still pending, even if this call returns false.
            bindRequested = bindService(Intent(this, LocationService::class.java), serviceConnection, BIND_AUTO_CREATE) || bindRequested
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // App in the foreground
        super.onStart(owner)
        // A held service only needs its updates restarted, since onStop removed them; otherwise a
        // new bind is requested.
        if(locationService == null) {
            // Bind to the location service
            bindRequested = bindService(
                Intent(this, LocationService::class.java),
                serviceConnection,
                BIND_AUTO_CREATE
            ) || bindRequested
        }else locationService?.startLocationUpdates()

        // Reaches the service only when it was already held, because a bind just requested
        // connects later and sets locationService in onServiceConnected.
        locationService?.sendCoordinates()
   }

    override fun onStop(owner: LifecycleOwner) {
        // App in background, reduce functionality
        super.onStop(owner)
        // Stops location updates while the service is still held, before the unbind below.
        locationService?.let { service ->
            service.fusedLocationClient!!.removeLocationUpdates(service.locationCallback)
        }
        // The null check and the pending-bind flag guard unbinding. Unbinding a connection that
        // was never bound raises IllegalArgumentException, which is swallowed so a stop during a
        // pending bind cannot crash the app.
        if (locationService != null || bindRequested) {
            try {
                unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
            }
            // Both are cleared together so the next onStart binds again and a second onStop does
            // not try to unbind again.
            locationService = null
            bindRequested = false
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Unlike onStop, only a held service is unbound here; bindRequested is neither checked nor
        // reset.
        if (locationService != null) {
            try {
                unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
            }
            locationService = null
        }
        // Cancelling last stops any coroutines still running on the shared scope, including those
        // launched from onCreate.
        scope.cancel()
    }

    // Registers receivers as not exported through ContextCompat.
    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter,
    ): Intent? {
        // Covers only this two-argument overload; calls to the other registerReceiver overloads
        // are not routed through this method.
        return ContextCompat.registerReceiver(
            this,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

}
