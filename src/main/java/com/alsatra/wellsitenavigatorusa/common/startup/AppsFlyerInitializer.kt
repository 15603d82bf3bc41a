/*
 * Starts the AppsFlyer SDK during app startup through androidx.startup, passing an
 * AttributionListener, and logs how long the work took. The startup library runs
 * AnalyticsInitializer first because dependencies() lists it.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.appsflyer.AppsFlyerLib

/**
 * Startup initializer for AppsFlyer
 * 
 * Depends on: AnalyticsInitializer
 */
class AppsFlyerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Log.d(TAG, "AppsFlyerInitializer.create() - START")
        val start = System.currentTimeMillis()
        
        // Init AppsFlyerLib
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AttributionListener(), context.applicationContext)
        // start() follows init() on the same singleton, so the key and listener are registered
        // before tracking begins. Both calls take the application context rather than the caller's
        // context.
        AppsFlyerLib.getInstance().start(context.applicationContext)
        AppsFlyerLib.getInstance().setDebugLog(true)
        
        val duration = System.currentTimeMillis() - start
        Log.d(TAG, "AppsFlyerInitializer.create() - DONE (took ${duration}ms)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AnalyticsInitializer::class.java)
    }

    companion object {
        private const val TAG = "AppsFlyerInitializer"
    }
}
