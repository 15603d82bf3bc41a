/*
 * Creates the Branch deep-linking instance at app startup and logs how long that took.
 * dependencies() is empty, so androidx.startup puts this in no fixed order against the other
 * initializers.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import io.branch.referral.Branch

/**
 * Startup initializer for Branch deep linking SDK
 */
class BranchInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Log.d(TAG, "BranchInitializer.create() - START")
        val start = System.currentTimeMillis()
        
        // Logging is turned on before getAutoInstance(), so output from creating the instance is
        // logged as well.
        Branch.enableLogging() // Enable Branch debugging logs
        
        // Branch object initialization
        Branch.getAutoInstance(context.applicationContext)
        
        val duration = System.currentTimeMillis() - start
        Log.d(TAG, "BranchInitializer.create() - DONE (took ${duration}ms)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    companion object {
        private const val TAG = "BranchInitializer"
    }
}
