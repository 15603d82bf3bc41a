/*
 * Configures the RevenueCat Purchases SDK during app startup and logs how long that took.
 * dependencies() is empty, so androidx.startup orders it against no other initializer.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

/**
 * Startup initializer for RevenueCat billing SDK
 */
class RevenueCatInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Log.d(TAG, "RevenueCatInitializer.create() - START")
        val startTime = System.currentTimeMillis()
        
        // The log level is set before configure(), so configuration itself logs only errors.
        Purchases.logLevel = LogLevel.ERROR
        Purchases.configure(
            PurchasesConfiguration.Builder(context.applicationContext, "YOUR_REVENUECAT_API_KEY").build()
        )
        
        val duration = System.currentTimeMillis() - startTime
        Log.d(TAG, "RevenueCatInitializer.create() - DONE (took ${duration}ms)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    companion object {
        private const val TAG = "RevenueCatInitializer"
    }
}
