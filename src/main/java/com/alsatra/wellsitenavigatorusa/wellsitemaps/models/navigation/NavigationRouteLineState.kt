package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * State for the navigation route line.
 *
 * @property enabled true if the route should show in the map, false otherwise
 */
@Parcelize
data class NavigationRouteLineState(
    val enabled: Boolean = true
) : Parcelable
