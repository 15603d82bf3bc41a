/*
 * Lazily creates one FirebaseAnalytics for the default FirebaseApp and hands it out through an
 * extension property on Firebase, using double-checked locking on a volatile field.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

object FirebaseAnalyticsHolder {
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    val Firebase.analytics: FirebaseAnalytics
        get() {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val firebaseApp: FirebaseApp = FirebaseApp.getInstance()
                        instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                    }
                }
            }
            // The locked block assigns the field before any thread leaves it, so the value is
            // non-null here.
            return instance!!
        }
}
