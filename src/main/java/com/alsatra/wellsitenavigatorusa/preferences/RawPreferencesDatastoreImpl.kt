package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RawPreferencesDatastoreImpl (
	private val dataStore: DataStore<Preferences>
) {

	/**
	 * Reads one snapshot and returns; later changes are not observed.
	 */
	suspend fun getOrNull(key: Preferences.Key<Any?>): Any?{
		return dataStore.data.map { it[key] }.first()
	}

	/**
	 * A null value removes the key rather than storing null.
	 */
	suspend fun set(key: Preferences.Key<Any?>, value: Any?) {
		dataStore.edit {
			// Values of any type other than String, Int, Long or Boolean match no branch, so the
			// edit writes nothing.
			when (value) {
				null -> {
					it.remove(key)
				}
				is String -> {
					// The unchecked cast succeeds at runtime whatever the key's declared type; a
					// type mismatch surfaces only when the value is read back.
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

	suspend fun delete(key: Preferences.Key<Any?>){
		dataStore.edit {
			it.remove(key)
		}
	}
}
