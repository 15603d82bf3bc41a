/*
 * Holds a route's payload for chat: its id, an optional numeric route id, stops, optional
 * drawings, a hazmat profile link, items and a description.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.legacy.HazmatProfileLink

data class RouteMessageContent constructor(
    val id: String,
    val routeId: Long?,
    val stops: ArrayList<*>,
    val draws: ArrayList<*>?,
    val hazmatProfileLink: HazmatProfileLink?,
    val name: String,
    val items: ArrayList<*>?,
    val description: String?,
)
