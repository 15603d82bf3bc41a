/*
 * Prepares push notifications at startup. It takes the remote notification handler from the Hilt
 * application component and initializes it. It then tags the user through OneSignalUserTagger
 * unless a stored preference says the external user id is already set. An initialization failure
 * is logged to Timber, and also to Sentry when AppLog.sentryEnabled is true, and startup continues
 * to the preference check. AnalyticsInitializer runs first because dependencies() lists it.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import android.content.Context
import android.util.Log
import analytics.tracking.SentryManager
import androidx.startup.Initializer
import app.notifications.OneSignalUserTagger
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import dagger.hilt.android.EntryPointAccessors
import logging.AppLog
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass

/**
 * Startup initializer for OneSignal push notifications
 * 
 * Depends on: AnalyticsInitializer
 */
class OneSignalInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Log.d(TAG, "OneSignalInitializer.create() - START")
        val start = System.currentTimeMillis()
        
        val applicationContext = context.applicationContext
        // The Hilt entry point is cast to ApplicationComponentImpl to reach
        // remoteNotificationHandler(). Any other component type throws ClassCastException here,
        // before the try block.
        val component = EntryPointAccessors.fromApplication(applicationContext, InitializerEntryPoint::class.java) as ApplicationComponentImpl
        val remoteNotificationRepository = component.remoteNotificationHandler()
        val userTagger = OneSignalUserTagger(component.remoteNotificationHandler(), 0)

        // OneSignal initialization; failures are logged and do not stop startup
        try {
            remoteNotificationRepository.initialize()
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so that it propagates, rather than being caught
            // and logged as an error by the general catch below.
            throw e
        } catch (e: Exception) {
            // When the exception has no message, toString() is used instead, so the logged text
            // still names the exception class.
            val message = e.message ?: e.toString()
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            // The remote copy is sent only when Sentry logging is on; the Timber line is always
            // written.
            if (AppLog.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
        }

        // Read the stored ONE_SIGNAL_EXTERNAL_USER_ID_SET flag as a Boolean
        val sharedPreferences = context.getSharedPreferences("wellsite_preferences", 0)
        val key = Key.ONE_SIGNAL_EXTERNAL_USER_ID_SET
        val valueClass: KClass<*> = Boolean::class
        // Because valueClass is Boolean::class, this when resolves to the Boolean branch, which
        // reads the key with a default of false.
        val isExternalUserIdSet: Boolean? = when (valueClass) {
            String::class -> sharedPreferences.getString(key.key, null) as Boolean?
            Int::class -> PreferenceHelper.get<Int>(sharedPreferences, key, -1) as Boolean?
            Boolean::class -> PreferenceHelper.get(sharedPreferences, key, false)
            Float::class -> PreferenceHelper.get<Float>(sharedPreferences, key, -1.0f) as Boolean?
            Long::class -> PreferenceHelper.get<Long>(sharedPreferences, key, -1L) as Boolean?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

        // Tag if the flag ONE_SIGNAL_EXTERNAL_USER_ID_SET is not set to true
        if (!(isExternalUserIdSet ?: false)) {
            // A missing key reads as false, and a null result also counts as false, so a fresh
            // install is tagged. Tagging is skipped only once the stored flag is true.
            userTagger.tag("false")
        }
        
        val duration = System.currentTimeMillis() - start
        Log.d(TAG, "OneSignalInitializer.create() - DONE (took ${duration}ms)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AnalyticsInitializer::class.java)
    }

    interface InitializerEntryPoint

    companion object {
        private const val TAG = "OneSignalInitializer"
    }
}
