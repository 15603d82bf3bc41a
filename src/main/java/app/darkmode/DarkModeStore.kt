package app.darkmode

import android.content.Context

// The "instance" of our single-source-of-truth for darkmode
class DarkModeStore(appContext: Context) {

    // The dark mode flag is saved in [SharedPreferences] under "key_dark_mode" and read through this context
    val appContext: Context = appContext

    /**
     * One store per process, built from the application context so an Activity context is never
     * retained.
     */
    companion object {
        @Volatile
        private var instance: DarkModeStore? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside the lock stops two threads each creating a store.
         */
        fun get(context: Context): DarkModeStore =
            instance ?: synchronized(this) {
                instance ?: DarkModeStore(context.applicationContext).also { instance = it }
            }
    }
}
