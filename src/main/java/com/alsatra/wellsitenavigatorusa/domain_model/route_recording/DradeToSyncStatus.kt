/*
 * A serializable two-state flag, SYNCED or NOT_SYNCED.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route_recording

import kotlinx.serialization.Serializable

@Serializable
enum class DradeToSyncStatus {
    SYNCED,
    NOT_SYNCED
}
