package analytics.tracking

import android.content.Context

// Context provider for AppsFlyer
class AnalyticsContextProvider(private val context: Context) {
    /**
     * This returns the same Context it was built with and never creates a new one.
     */
    fun getContext(): Context {
        return context
    }
}
