/*
 * Implements AppPreferences over two stores. The sync version and access token are read
 * synchronously by key name from RawSharedPreferences, and everything else goes through
 * RawPreferencesDatastore's suspend get, set and delete or its observed flow. Route cache id lists
 * are stored as one comma-separated string and parsed back into Longs on each read. Generic read,
 * write, putString and removeProperty forward any datastore key, while the named accessors pin
 * values to fixed PreferenceKeys entries.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppPreferencesImpl constructor(
    val rawPreferences: RawSharedPreferences,
    private val preferencesDatastore: RawPreferencesDatastore
) : AppPreferences {

    /**
     * The value goes to lastSyncedRouteListDate, the key that getLastSyncedRouteListDate observes.
     */
    override suspend fun setRouteCacheSyncId(date: Long) {
        preferencesDatastore.set(PreferenceKeys.lastSyncedRouteListDate, date)
    }

    /**
     * A missing key reads as 0, so absent, zero and negative values all return null; a stored 7
     * returns 7.
     */
    override fun getSyncVersion(): Int? {
        val serverSyncVersion = rawPreferences.sharedPreferences.getInt(PreferenceKeys.keyId.name, 0)
        if (serverSyncVersion > 0) {
            val syncId = serverSyncVersion
            return syncId
        }
        return null
    }

    /**
     * A null or blank value gives an empty list; "12, 34,x,,56" is split, trimmed and filtered to
     * [12, 34, 56], keeping order and duplicates.
     */
    override suspend fun getRouteCacheSyncUpdatedIds(): List<Long> =
        preferencesDatastore
            .get(
                key = PreferenceKeys.routeCacheSyncUpdatedIds
            )
            ?.takeUnless { it.isBlank() }
            ?.split(",")
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?: listOf()

    /**
     * Same parsing as the updated ids; entries that fail toLongOrNull are dropped without error.
     */
    override suspend fun getRouteCacheSyncDeletedIds(): List<Long> =
        preferencesDatastore
            .get(
                key = PreferenceKeys.routeCacheSyncDeletedIds
            )
            ?.takeUnless { it.isBlank() }
            ?.split(",")
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?: listOf()

    /** The day the route list was last synced, 0 until the first sync. */
    override fun getLastSyncedRouteListDate(): Flow<Long> =
        preferencesDatastore.observe(PreferenceKeys.lastSyncedRouteListDate).map { it ?: 0L }

    /** The session token the log-in stored in the shared preferences. */
    override suspend fun readAccessToken(): String? =
        rawPreferences.sharedPreferences.getString(PreferenceKeys.keyAccessToken.name, null)

    /**
     * The type parameter ties the value to the key, so a Preferences.Key<Long> only reads and
     * writes Long.
     */
    override suspend fun <T> read(key: Preferences.Key<T>): T? = preferencesDatastore.get(key)

    override suspend fun <T> write(key: Preferences.Key<T>, value: T) = preferencesDatastore.set(key, value)

    override suspend fun putString(key: Preferences.Key<String>, value: String) = preferencesDatastore.set(key, value)

    override suspend fun removeProperty(key: Preferences.Key<*>) = preferencesDatastore.delete(key)

    override suspend fun getSsoLoginValidationState(): String? =
        preferencesDatastore.get(PreferenceKeys.ssoLoginValidationState)

    override suspend fun setSsoLoginValidationState(value: String) =
        preferencesDatastore.set(PreferenceKeys.ssoLoginValidationState, value)

    override suspend fun clearSsoLoginValidationState() =
        preferencesDatastore.delete(PreferenceKeys.ssoLoginValidationState)

    override suspend fun getInsightsNavigationSessionUuid(): String? =
        preferencesDatastore.get(PreferenceKeys.insightsNavigationSessionUuid)

    override suspend fun setInsightsNavigationSessionUUID(uuid: String) =
        preferencesDatastore.set(PreferenceKeys.insightsNavigationSessionUuid, uuid)

    override suspend fun clearInsightsNavigationSessionUuid() =
        preferencesDatastore.delete(PreferenceKeys.insightsNavigationSessionUuid)
}
