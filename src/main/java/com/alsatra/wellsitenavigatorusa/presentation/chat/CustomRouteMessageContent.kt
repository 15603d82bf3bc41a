/*
 * Bundles the payload of a custom-route message: its drawings plus marker, note and stop lists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData

data class CustomRouteMessageContent constructor(
    val id: Int,
    val drawings: NavigationCustomData,
    val markers: ArrayList<*>,
    val notes: ArrayList<*>,
    val stops: ArrayList<*>,
)
