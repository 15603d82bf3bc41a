package tiles

import android.content.Context

/**
 * Holds the application context for the map's tile downloads; the map screen sets it when it is
 * created.
 */
object TileDownloadHelper {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
