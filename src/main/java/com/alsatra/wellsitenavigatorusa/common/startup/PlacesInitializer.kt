/*
 * Initializes the Google Places client at startup. The isInitialized() check skips a second
 * initialize, and any exception is logged rather than thrown, so startup continues without Places.
 */
package com.alsatra.wellsitenavigatorusa.common.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.google.android.libraries.places.api.Places

/**
 * Startup initializer for Google Places API
 */
class PlacesInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val start = System.currentTimeMillis()
        try {
            if (!Places.isInitialized()) {
                val apiKey = "YOUR_PLACES_API_KEY"
                Log.d(TAG, "Initializing Places API")

                Places.initialize(context.applicationContext, apiKey)
                Log.d(TAG, "Places API initialized successfully. isInitialized: ${Places.isInitialized()}")
            }
        } catch (exception: Exception) {
            Log.e(TAG, "Places initialization failed: ${exception.message}", exception)
        }
        val duration = System.currentTimeMillis() - start
        // The duration is logged whether initialization ran, was skipped or failed.
        Log.d(TAG, "PlacesInitializer.create() - DONE (took ${duration}ms)")
    }

    companion object {
        private const val TAG = "PlacesInitializer"
    }

    /**
     * No dependencies are declared, so androidx.startup imposes no order between this and the
     * other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No dependencies
        return emptyList()
    }
}
