/*
 * Wraps a list of entrance records together with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.entrance

data class GetEntrance(
    val data: List<GetEntranceData>,
    val success: Boolean
)
