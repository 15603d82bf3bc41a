/*
 * Gives generic get, observe, set and delete by typed key over a Preferences DataStore. Reads go
 * through dataStore.data, and writes go through edit.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RawPreferencesDatastoreImpl (
	private val dataStore: DataStore<Preferences>
) : RawPreferencesDatastore {

	override suspend fun <T> get(key: Preferences.Key<T>): T? {
		// first() takes the current snapshot and then stops collecting, so this is a one-time read
		// rather than a subscription.
		return dataStore.data.map { it[key] }.first()
	}

	override suspend fun <T> get(key: Preferences.Key<T>, defaultValue: T): T = get(key) ?: defaultValue

	/**
	 * Emits on every DataStore update, including changes to other keys, so the same value can
	 * repeat.
	 */
	override fun <T> observe(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

	override suspend fun <T> set(key: Preferences.Key<T>, value: T?) {
		dataStore.edit {
			// Dispatches on the runtime type. Null removes the key. A value of any other type
			// matches no branch, and the edit writes nothing.
			when (value) {
				null -> {
					it.remove(key)
				}
				is String -> {
					it[key as Preferences.Key<String>] = value
				}
				is Int -> {
					it[key as Preferences.Key<Int>] = value
				}
				is Long -> {
					it[key as Preferences.Key<Long>] = value
				}
				is Boolean -> {
					it[key as Preferences.Key<Boolean>] = value
				}
			}
		}
	}

	override suspend fun delete(key: Preferences.Key<*>){
		dataStore.edit {
			it.remove(key)
		}
	}
}
