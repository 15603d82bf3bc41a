package com.alsatra.wellsitenavigatorusa.preferences

internal class AppPreferencesImpl constructor(
    private val rawPreferences: RawSharedPreferences,
    private val preferencesDatastore: RawPreferencesDatastore
) : AppPreferences {

    override suspend fun setRouteCacheSyncId(date: Long) {
        preferencesDatastore.set(PreferenceKeys.lastSyncedRouteListDate, date)
    }

    /**
     * Returns null when the stored value is missing or not positive. The default 0 makes "missing"
     * and a stored 0 look the same, so 0 is never a valid version.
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
     * Parses a comma-separated list, for example " 4, x,7" gives [4, 7]. Entries that are not
     * numbers are dropped, and a null or blank value gives an empty list.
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
     * Parses the same way as the updated ids, so malformed entries are dropped and a missing value
     * gives an empty list.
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


}
