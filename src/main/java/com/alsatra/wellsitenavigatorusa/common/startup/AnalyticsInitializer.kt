/*
 * Sets up crash reporting, logging and analytics SDKs at app startup in two phases. On the calling
 * thread it pulls singletons from the Hilt graph, sets the Crashlytics collection flag and the
 * app_run_id key, and plants a Timber tree with Sentry and UXCam off. It then launches a coroutine
 * that reads the stored user profile and Remote Config. From those it starts Sentry, UXCam and
 * Crashlytics only where their flags are on, and replants the Timber tree with the final flags.
 * Last, it starts Wellsite Insights for users with an access token.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import analytics.tracking.AnalyticsContextProvider
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import analytics.SentryOptionsConfigurator
import analytics.tracking.UXCamVerificationListener
import app.analytics.config.AnalyticsUserData
import app.analytics.config.SentryConfig
import app.analytics.config.UXCamConfig
import app.analytics.config.WellsiteAnalyticsInitialisationData
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.AppRunIdHolder
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alsatra.wellsitenavigatorusa.common.application.AppCoroutineScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.insights.InsightsDashboardAnalyticsInitialisationData
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.sentry.Sentry
import io.sentry.SentryLogLevel
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.launch
import logging.LoggingConfig
import logging.AppLog
import logging.CrashlyticsSentryTree
import app.cache.RemoteConfigProvider
import timber.log.Timber

/**
 * An androidx.startup initializer that returns no value; it has no dependencies and gets its
 * collaborators through AnalyticsEntryPoint rather than constructor injection.
 */
class AnalyticsInitializer : Initializer<Unit> {
    /**
     * Returns as soon as the foreground phase is done, so the SDKs set up in the launched
     * coroutine may not be ready when callers that depend on this initializer run.
     */
    override fun create(context: Context) {
        Log.d("AnalyticsInitializer", "AnalyticsInitializer.create() - START (Main Thread)")
        val startTime = System.currentTimeMillis()

        // Resolve dependencies
        val appContext = context.applicationContext
        // Looks up the entry point on the application's singleton component, so the application's
        // Hilt graph must already exist when this runs.
        val entryPoint = EntryPointAccessors.fromApplication(appContext, AnalyticsEntryPoint::class.java)
        val remoteConfigProvider = entryPoint.remoteConfigProvider()
        val analyticsContextProvider = entryPoint.analyticsContextProvider()
        val wellsiteInsights = entryPoint.wellsiteInsights()
        val appRunIdHolder = entryPoint.appRunIdHolder()

        // 1. Initialize Crashlytics on the main thread
        Log.d("AnalyticsInitializer", "Initializing Firebase Crashlytics on main thread")
        // Collection follows the Remote Config crash flag from the first moment; the coroutine
        // only ever switches it on, never off.
        val fc = FirebaseCrashlytics.getInstance()
        fc.setCrashlyticsCollectionEnabled(
            remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_CRASHLYTICS_ENABLED)
        )

        // Set app_run_id for Crashlytics
        val appRunId = appRunIdHolder.appRunId
        // Tagging the run id here, before any background work, means crashes during the rest of
        // startup are still tied to this run.
        fc.setCustomKey("app_run_id", appRunId)

        // 2. Configure tracking orchestrator with context provider
        AnalyticsTracker.setupContextProvider(analyticsContextProvider)

        // 3. Create initial logging config
        val initialSetupConfig =
            LoggingConfig(
                sentryEnabled = false,
                crashlyticsEnabled = true,
                uxCamEnabled = false,
            )

        // 4. Configure logging infrastructure with initial config
        AppLog.sentryEnabled = false // Start with Sentry disabled

        // Uprooting first leaves exactly one tree planted; without it, each plant would add
        // another tree and log lines would be sent twice.
        Timber.uprootAll()
        // The tree uses the starting config with only Crashlytics on, so Sentry and UXCam receive
        // nothing until the tree is replaced in the coroutine.
        Timber.plant(CrashlyticsSentryTree(FirebaseCrashlytics.getInstance(), initialSetupConfig))

        // Measures only the foreground phase; the launched work is timed separately with
        // bgStartTime.
        val elapsed = System.currentTimeMillis() - startTime
        Log.d("AnalyticsInitializer", "AnalyticsInitializer.create() - DONE (Main Thread took ${elapsed}ms)")

        // 5. Run the remaining initialization in the background
        AppCoroutineScope.INSTANCE.launch {
            Log.d("AnalyticsInitializer", "Starting non-critical analytics initialization (Background Thread)")
            val bgStartTime = System.currentTimeMillis()
            // Read again inside the coroutine from the same holder; it matches the value tagged on
            // Crashlytics above.
            val appRunId = appRunIdHolder.appRunId

            // Read user info from SharedPreferences
            val sharedPrefs = context.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            // A user counts as a guest when the access token is missing or empty, whatever other
            // profile keys are stored.
            val isGuestUser =
                sharedPrefs.getString(Key.ACCESS_TOKEN.key, null).isNullOrEmpty()
            // Guests get an all-null profile, so none of the SDKs below get user identity,
            // properties or custom keys.
            val userInfo =
                if (isGuestUser) {
                    AnalyticsUserData(null, null, null, null, null, null)
                } else {
                    // getInt falls back to -1, so a signed-in user with no stored id is reported
                    // with the id string "-1".
                    AnalyticsUserData(
                        userId =
                            sharedPrefs.getInt(Key.USER_ID.key, -1)
                                .toString(),
                        email =
                            sharedPrefs.getString(Key.USER_EMAIL.key, null),
                        firstName =
                            sharedPrefs.getString(Key.USER_FIRST_NAME.key, null),
                        lastName =
                            sharedPrefs.getString(Key.USER_LAST_NAME.key, null),
                        companyName =
                            sharedPrefs.getString(Key.COMPANY_NAME.key, null),
                        companyId =
                            sharedPrefs.getString(Key.COMPANY_ID.key, null),
                    )
                }

            // Read Remote Config values
            val crashlyticsEnabled =
                remoteConfigProvider.readBoolean(RemoteConfigKey.ANDROID_CRASHLYTICS_ENABLED)
            // These three flags decide which of the SDK blocks below run; Crashlytics is on when
            // the Remote Config crash flag is set.
            val sentryEnabled =
                remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_ENABLED)
            val uxCamEnabled =
                remoteConfigProvider.readBoolean(RemoteConfigKey.ANDROID_UXCAM_ENABLED)

            // Build SentryConfig from Remote Config
            val sentryConfig = SentryConfig(
                sampleRate = remoteConfigProvider.readDouble(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_SAMPLE_RATE),
                tracesSampleRate = remoteConfigProvider.readDouble(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_TRACES_SAMPLE_RATE),
                profilesSampleRate = remoteConfigProvider.readDouble(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_PROFILES_SAMPLE_RATE),
                captureFailedRequests = remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_CAPTURE_FAILED_REQUESTS),
                manuallyCaptureFailedRequests = remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_MANUALLY_CAPTURE_FAILED_REQUESTS),
                enableTracing = remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_TRACING_ENABLED),
                enableLogs = remoteConfigProvider.readBoolean(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_ENABLE_SENTRY_LOGS),
                logSampleRate = remoteConfigProvider.readDouble(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_LOG_SAMPLE_RATE),
                minLogLevelString = remoteConfigProvider.readString(com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_SENTRY_MIN_LOG_LEVEL),
            )

            // Build UxCamConfig with its defaults
            val uxCamConfig = UXCamConfig()

            // Create initialization data for analytics providers
            val analyticsData =
                WellsiteAnalyticsInitialisationData(
                    sentryEnabled = sentryEnabled,
                    sentryConfig = sentryConfig,
                    uxCamEnabled = uxCamEnabled,
                    uxCamConfig = uxCamConfig,
                    firebaseEnabled = crashlyticsEnabled,
                    analyticsUserData = userInfo,
                    appRunId = appRunId,
                )

            // Initialize third-party analytics SDKs
            if (analyticsData.sentryEnabled) {
                // Initialize Sentry with SentryManager
                SentryManager.crashReportingEnabled = analyticsData.sentryConfig.captureFailedRequests
                // Each SentryManager setting is copied from one SentryConfig field, as written in
                // these assignments, before Sentry itself starts.
                SentryManager.sentryEnabled = analyticsData.sentryConfig.manuallyCaptureFailedRequests
                SentryManager.enabled = analyticsData.sentryConfig.enableLogs
                SentryManager.sampleRate = analyticsData.sentryConfig.logSampleRate

                // Parse min log level from config string
                val minLogLevel =
                    when (analyticsData.sentryConfig.minLogLevelString.uppercase()) {
                        "DEBUG" -> SentryLogLevel.DEBUG
                        "INFO" -> SentryLogLevel.INFO
                        "WARN", "WARNING" -> SentryLogLevel.WARN
                        "ERROR" -> SentryLogLevel.ERROR
                        "FATAL" -> SentryLogLevel.FATAL
                        "TRACE" -> SentryLogLevel.TRACE
                        else -> SentryLogLevel.DEBUG // Default to DEBUG
                    }
                // The level is stored before init so SentryManager already has it when Sentry
                // starts.
                SentryManager.minLogLevel = minLogLevel

                // Each SDK step has its own try block, so one failure is logged and the later
                // steps and SDKs still run.
                try {
                    SentryAndroid
                        .init(context) {
                            options ->
                            SentryOptionsConfigurator.applyConfiguration(options, analyticsData.sentryConfig)
                        }
                    // Set default tags
                    SentryManager.setDefaultTags(analyticsData.sentryConfig)
                } catch (e: Exception) {
                    // Init failures are reported through SentryManager, not rethrown, so the
                    // coroutine continues.
                    SentryManager.logError("Failed to initialize Sentry: ${e.message}", "SentryManager")
                }

                // Set app_run_id as a global Sentry tag
                try {
                    // Tags every later Sentry event with the same run id used by Crashlytics and
                    // UXCam.
                    Sentry.setTag("app_run_id", appRunId)
                } catch (e: Exception) {
                    SentryManager.logError("Failed to set app_run_id tag: ${e.message}", "SentryManager")
                }

                // Set initial user context
                try {
                    // Joins first and last name and trims the space: first "A" with last null
                    // gives "A"; both null gives an empty string, which ifEmpty turns into a null
                    // username.
                    val userName =
                        "${analyticsData.analyticsUserData.firstName.orEmpty()} ${analyticsData.analyticsUserData.lastName.orEmpty()}".trim()
                    SentryManager.setUserContext(
                        userId = analyticsData.analyticsUserData.userId,
                        email = analyticsData.analyticsUserData.email,
                        username = userName.ifEmpty { null },
                        companyId = analyticsData.analyticsUserData.companyId,
                        companyName = analyticsData.analyticsUserData.companyName,
                    )
                } catch (e: Exception) {
                    // Logged to Timber always, and also to SentryManager when AppLog.sentryEnabled
                    // is set at the time of the failure.
                    val errorMsg = "Failed to update user context: ${e.message}"
                    Timber.tag("SentryAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "SentryAnalytics")
                    }
                }
            }

            // UXCam starts only when its Remote Config flag is on; its settings come from
            // UXCamConfig defaults, not Remote Config.
            if (analyticsData.uxCamEnabled) {
                val uxCamConfig = analyticsData.uxCamConfig

                // Initialize UXCam SDK
                try {
                    // The API key and environment are the only settings passed to the builder.
                    val builder = UXConfig.Builder(uxCamConfig.apiKey)
                    builder.environment(uxCamConfig.environment)

                    val configuration = builder.build()

                    // The SDK starts before the verification listener is added.
                    UXCam.startWithConfiguration(configuration)

                    UXCam.addVerificationListener(
                        UXCamVerificationListener(),
                    )
                } catch (e: Exception) {
                    // A start failure is only logged; the user-context step below is still
                    // attempted.
                    val errorMsg = "Failed to initialize UXCam: ${e.message}"
                    Timber.tag("WellsiteAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "WellsiteAnalytics")
                    }
                }

                // Initialize UXCam user context
                try {
                    val userData = analyticsData.analyticsUserData
                    // Only non-null fields are sent, so a guest with an all-null profile sets no
                    // identity or properties.
                    userData.userId?.let { UXCam.setUserIdentity(it) }
                    userData.email?.let { UXCam.setUserProperty("email", it) }
                    userData.firstName?.let { UXCam.setUserProperty("firstName", it) }
                    userData.lastName?.let { UXCam.setUserProperty("lastName", it) }
                    userData.companyId?.let { UXCam.setUserProperty("companyId", it) }
                    userData.companyName?.let { UXCam.setUserProperty("companyName", it) }
                } catch (e: Exception) {
                    // Kept apart from the start step so a failure here doesn't undo a successful
                    // start.
                    val errorMsg = "Failed to update UXCam user context: ${e.message}"
                    Timber.tag("WellsiteAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "WellsiteAnalytics")
                    }
                }

                // Set app_run_id as a global UXCam property
                UXCam.setUserProperty("app_run_id", appRunId)
            }

            // Runs only when the Remote Config crash flag is on; if it is off, collection stays
            // disabled as set in create().
            if (analyticsData.firebaseEnabled) {
                try {
                    // Switches collection on again, matching the value already set in create()
                    // from the same flag.
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                } catch (e: Exception) {
                    val errorMsg = "Failed to initialize Firebase Crashlytics: ${e.message}"
                    Timber.tag("WellsiteAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "WellsiteAnalytics")
                    }
                }

                // Update Firebase Crashlytics user context
                try {
                    // Sets the user id directly and gathers the other non-null profile fields into
                    // one batch of custom keys.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val userData = analyticsData.analyticsUserData
                    userData.userId?.let { crashlytics.setUserId(it) }
                    val customKeys = mutableMapOf<String, String>()
                    userData.email?.let { customKeys["email"] = it }
                    userData.firstName?.let { customKeys["firstName"] = it }
                    userData.lastName?.let { customKeys["lastName"] = it }
                    userData.companyId?.let { customKeys["companyId"] = it }
                    userData.companyName?.let { customKeys["companyName"] = it }
                    // Guests produce an empty map, so no custom keys are written for them.
                    if (customKeys.isNotEmpty()) {
                        val keysAndValues = CustomKeysAndValues.Builder()
                        // Every collected entry is written as a string key with its value.
                        customKeys.forEach { (key, value) -> keysAndValues.putString(key, value) }
                        crashlytics.setCustomKeys(keysAndValues.build())
                    }
                } catch (e: Exception) {
                    // Failure leaves any keys already set in place; the app_run_id key below is
                    // still reset.
                    val errorMsg = "Failed to update Firebase Crashlytics user context: ${e.message}"
                    Timber.tag("WellsiteAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "WellsiteAnalytics")
                    }
                }

                // Set app_run_id as a global Firebase Crashlytics custom key
                FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey("app_run_id", appRunId)
            }

            // Update logging configuration with analytics feature flags
            val finalLoggingConfig =
                LoggingConfig(
                    sentryEnabled =
                        remoteConfigProvider
                            .readBoolean(RemoteConfigKey.ANDROID_SENTRY_ENABLED),
                    crashlyticsEnabled =
                        remoteConfigProvider
                            .readBoolean(RemoteConfigKey.ANDROID_CRASHLYTICS_ENABLED),
                    uxCamEnabled =
                        remoteConfigProvider
                            .readBoolean(RemoteConfigKey.ANDROID_UXCAM_ENABLED),
                )

            // Reconfigure logging infrastructure with final config
            AppLog.sentryEnabled = finalLoggingConfig.sentryEnabled
            // Swaps the starting tree for one built from the final flags, which the code re-reads
            // from the provider rather than reusing the locals above; uprooting first keeps a
            // single tree.
            Timber.uprootAll()
            // From here on, log routing follows the final config, including whether lines reach
            // Sentry and UXCam.
            Timber.plant(CrashlyticsSentryTree(FirebaseCrashlytics.getInstance(), finalLoggingConfig))

            // Initialize Wellsite Insights Analytics
            // Only initialize for authenticated users (skip guest users)
            if (!isGuestUser) {
                // Re-read from preferences rather than taken from userInfo; a missing stored id
                // gives -1.
                val userId: Int? =
                    sharedPrefs.getInt(Key.USER_ID.key, -1)
                val companyId =
                    sharedPrefs.getString(Key.COMPANY_ID.key, null)

                // Insights is initialised first and only then records APP_OPENED, sent to the
                // platforms it reports.
                if (userId != null) {
                    wellsiteInsights.initialise(
                        context,
                        InsightsDashboardAnalyticsInitialisationData(userId.toString(), companyId)
                    )

                    // Records one APP_OPENED event for each run in which this non-guest branch is
                    // reached.
                    wellsiteInsights.recordEvent(
                        InsightEvents.APP_OPENED,
                        wellsiteInsights.getPlatforms()
                    )
                }
            }

            // Covers only the coroutine's work, from its first line to here.
            val bgElapsed = System.currentTimeMillis() - bgStartTime
            Log.d("AnalyticsInitializer", "Non-critical analytics initialization complete (Background took ${bgElapsed}ms)")
        }
    }

    /**
     * Declares no other initializers, so androidx.startup can run this one without ordering it
     * after any others.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Lets this class, which Hilt does not build, pull the four singletons used above from the
     * application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsEntryPoint {
        fun remoteConfigProvider(): RemoteConfigProvider
        fun analyticsContextProvider(): AnalyticsContextProvider
        fun wellsiteInsights(): WellsiteInsights
        fun appRunIdHolder(): AppRunIdHolder
    }
}
