/*
 * Describes one entrance: onlineId, name, string coordinates, userId and markerId.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.entrance

data class GetEntranceData(
    val onlineId: Int,
    val name: String,
    val latitude: String,
    val longitude: String,
    val userId: Int,
    val markerId: Int
)
