/*
 * Implements RemoteConfigProvider over FirebaseRemoteConfig, reading each typed value by the key's
 * serializedValue from whatever values are currently activated.
 */
package app.cache

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey

/**
 * Fetches values from Firebase Remote Configs
 */
class RemoteConfigReader(val remoteConfig: FirebaseRemoteConfig) : RemoteConfigProvider {
    override fun readString(key: RemoteConfigKey): String {
        val value = remoteConfig.getString(key.serializedValue)

        return value
    }

    override fun readLong(key: RemoteConfigKey): Long {
        val value = remoteConfig.getLong(key.serializedValue)

        return value
    }

    override fun readInt(key: RemoteConfigKey): Int {
        // Int values are read as doubles and truncated
        val value = remoteConfig.getDouble(key.serializedValue)

        // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0, and
        // out-of-range values clamp to the Int limits.
        return value.toInt()
    }

    override fun readBoolean(key: RemoteConfigKey): Boolean {
        val value = remoteConfig.getBoolean(key.serializedValue)

        return value
    }

    override fun readDouble(key: RemoteConfigKey): Double {
        val value = remoteConfig.getDouble(key.serializedValue)

        return value
    }

    override fun fetchAndActivate(onComplete: () -> Unit) {
        // Runs onComplete whether the fetch succeeded or failed; no outcome is passed on.
        remoteConfig.fetchAndActivate().addOnCompleteListener { onComplete() }
    }
}
