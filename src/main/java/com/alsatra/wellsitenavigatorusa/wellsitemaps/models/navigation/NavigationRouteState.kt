package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem

import kotlinx.parcelize.Parcelize

/**
 * State to hold list of route's stops.
 * @property stops a route's list of stops
 */
@Parcelize
data class NavigationRouteState(
    val stops: List<StopsListItem> = emptyList()
) : Parcelable
