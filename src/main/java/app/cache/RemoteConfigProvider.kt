package app.cache

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey

/**
 * Reads remote configuration values by key; [RemoteConfigReader] reads them from Firebase Remote
 * Config.
 */
interface RemoteConfigProvider {
    fun readString(key: RemoteConfigKey): String

    fun readLong(key: RemoteConfigKey): Long

    fun readInt(key: RemoteConfigKey): Int

    fun readBoolean(key: RemoteConfigKey): Boolean

    fun readDouble(key: RemoteConfigKey): Double

    /** Fetches the remote values, activates them, then calls [onComplete] (whether or not the fetch succeeded). */
    fun fetchAndActivate(onComplete: () -> Unit)
}
