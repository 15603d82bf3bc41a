/*
 * Lazily creates one shared FirebaseAnalytics instance from the default FirebaseApp's application
 * context, using double-checked locking on a volatile field so that concurrent first callers build
 * it only once.
 */
package analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object AnalyticsProvider {
    @Volatile private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val app = FirebaseApp.getInstance()
                    instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return instance!!
    }
}
