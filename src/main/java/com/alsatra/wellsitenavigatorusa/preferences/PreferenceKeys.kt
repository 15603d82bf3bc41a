/*
 * Typed keys for a Preferences DataStore, each pairing a stored name with an Int, String or Long
 * value type.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {

	val keyId = intPreferencesKey("key_id")
	val companyId = stringPreferencesKey("company_id")
	val keyAccessToken = stringPreferencesKey("key_access_token")

	/**
	 * The stored name differs from the property name, and only the string is persisted, so
	 * changing it would leave values saved under the old name unread.
	 */
	val lastProcessedChatTime = longPreferencesKey("key_last_chat_read_time")
	val lastProcessedRouteTime = longPreferencesKey("key_last_processed_route_time")
	val lastSyncedRouteListDate = longPreferencesKey("key_last_synced_route_list_date")
	val insightsNavigationSessionUuid = stringPreferencesKey("key_insights_navigation_session_uuid")
	val ssoLoginValidationState = stringPreferencesKey("key_sso_login_validation_state")

	val routeCacheSyncUpdatedIds = stringPreferencesKey("key_route_cache_sync_updated_ids")
	val routeCacheSyncDeletedIds = stringPreferencesKey("key_route_cache_sync_deleted_ids")

	val tileCacheSizeLimit = longPreferencesKey("key_tile_cache_size_limit")


}
