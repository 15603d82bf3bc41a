package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings: the user id and access token of the shared preferences, and the
 * sync state, cache limit and session values of the preferences DataStore.
 */
interface AppPreferences {
    suspend fun setRouteCacheSyncId(date: Long)

    fun getSyncVersion(): Int?

    suspend fun getRouteCacheSyncUpdatedIds(): List<Long>

    suspend fun getRouteCacheSyncDeletedIds(): List<Long>

    fun getLastSyncedRouteListDate(): Flow<Long>

    suspend fun readAccessToken(): String?

    suspend fun <T> read(key: Preferences.Key<T>): T?

    suspend fun <T> write(key: Preferences.Key<T>, value: T)

    suspend fun putString(key: Preferences.Key<String>, value: String)

    suspend fun removeProperty(key: Preferences.Key<*>)

    suspend fun getSsoLoginValidationState(): String?

    suspend fun setSsoLoginValidationState(value: String)

    suspend fun clearSsoLoginValidationState()

    suspend fun getInsightsNavigationSessionUuid(): String?

    suspend fun setInsightsNavigationSessionUUID(uuid: String)

    suspend fun clearInsightsNavigationSessionUuid()
}

/**
 * The name most of the app's classes know [AppPreferences] by.
 */
typealias PreferenceObserver = AppPreferences
