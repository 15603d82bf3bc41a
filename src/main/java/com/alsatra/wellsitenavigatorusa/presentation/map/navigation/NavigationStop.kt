/*
 * Holds one navigation stop: its coordinate, name and type, plus an optional completion date,
 * duration in seconds, distance and id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

data class NavigationStop(
    val coordinates: Coordinate,
    val name: String,
    val completedDate: String? = null,
    val durationInSeconds: Long? = null,
    val distance: Double? = null,
    val type: StopType,
    val id: String? = null
)
