/*
 * Builds event payloads from four route sources and flattens one into a string map. Each builder
 * fills routeId, routeTotalStops and routeType. None of them sets eventName, so toMap sends an
 * empty eventName unless it is assigned first.
 */
@file:JvmName("EventBodyKt")

package com.alsatra.wellsitenavigatorusa.data.entities.events

import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.presentation.chat.CustomRouteMessage
import com.alsatra.wellsitenavigatorusa.presentation.chat.RouteMessage
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlan

/**
 * routeId is fixed to "0" and vehicleProfileId to the text "null", which toMap drops, so a plan's
 * map never has vehicleProfileId.
 */
fun RoutePlan.createEventBody(
    routeType: String? = null,
    navigationId: String? = null
): EventBody {
    return EventBody(
        routeId = "0",
        routeTotalStops = this.stops.size,
        routeType = routeType,
        vehicleProfileId = "null",
        navigationId = navigationId
    )
}

// Extension function for CustomRouteMessage
fun CustomRouteMessage.createEventBody(
    routeType: String?
): EventBody {
    return EventBody(
        routeId = this.content.id.toString(),
        routeTotalStops = this.content.stops.size,
        routeType = routeType?.uppercase(),
    )
}

/**
 * isHazmat is true only when a vehicle profile exists with default false; no profile gives false.
 */
fun RouteLink.createEventBody(
    routeType: String?
): EventBody {
    return EventBody(
        routeId = this.id.toString(),
        routeTotalStops = this.stops.size,
        routeType = routeType?.uppercase(),
        isHazmat = vehicleProfile?.default == false,
        userId = this.createdByUser?.id,
    )
}
fun RouteMessage.createEventBody(
    routeType: String?
): EventBody {
    return EventBody(
        routeId = this.content.id,
        routeTotalStops = this.content.stops.size,
        routeType = routeType,
        isHazmat = this.content.hazmatProfileLink?.default == false,
    )
}
/**
 * Values that are null or the text "null" in any case are dropped. A null companyID, whose
 * toString gives "null", therefore leaves no key, while routeTotalStops and isHazmat always stay.
 */
fun EventBody.toMap(): Map<String, String> {
    return mapOf(
        "routeId" to routeId,
        "eventName" to (eventName?.name ?: ""),
        "userId" to userId?.toString(),
        "routeTotalStops" to routeTotalStops.toString(),
        "stops" to stops?.toString(),
        "routeSource" to routeSource,
        "routeType" to routeType?.uppercase(),
        "vehicleProfileId" to vehicleProfileId,
        "isHazmat" to isHazmat.toString(),
        "companyID" to companyID.toString()
    )
        .filterValues { it != null && !it.equals("null", ignoreCase = true)} // Filter out null values
        .mapValues { (_, value) -> value!! } // Force unwrap non-null values
}
