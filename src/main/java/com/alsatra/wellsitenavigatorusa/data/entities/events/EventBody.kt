package com.alsatra.wellsitenavigatorusa.data.entities.events

import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteStop

/**
 * Fields left null are dropped by toMap, and eventName, userId, companyID and navigationId can be
 * set after construction.
 */
class EventBody (
    val routeId: String,
    var eventName: EVENT_NAME? = null,
    var userId: Int? = null,
    val routeTotalStops: Int = 0,
    val stops: ArrayList<RouteStop>? = null,
    val routeSource: String? = null,
    val routeType: String? = null,

    // Nullable String field for vehicle profile ID
    val vehicleProfileId: String? = null,

    // Boolean flag to check for hazmat
    val isHazmat: Boolean = false,

    var companyID: String? = null,
    var navigationId: String? = null,
)
