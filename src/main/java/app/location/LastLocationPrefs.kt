/*
 * Persists the last location time as a read-write property backed by a preference store.
 */
package app.location

import app.locationprefs.LastLocationStore
import app.preferences.PreferenceStore

class LastLocationPrefs(
    private val _prefs: PreferenceStore
) : LastLocationStore {
    /**
     * Reads fall back to a fixed negative default when nothing is stored, and the !! throws if the
     * store still returns null.
     */
    override var lastLocationTime: Long
        get() = _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -600000L)!!
        set(value) = _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", value)
}
