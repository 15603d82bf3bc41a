package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Typed reads and writes of the preferences DataStore; a null value removes the key.
 */
interface RawPreferencesDatastore {
    suspend fun <T> get(key: Preferences.Key<T>): T?

    suspend fun <T> get(key: Preferences.Key<T>, defaultValue: T): T

    fun <T> observe(key: Preferences.Key<T>): Flow<T?>

    suspend fun <T> set(key: Preferences.Key<T>, value: T?)

    suspend fun delete(key: Preferences.Key<*>)
}
