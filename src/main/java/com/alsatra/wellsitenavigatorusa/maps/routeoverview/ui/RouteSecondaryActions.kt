package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * UI state describing which optional actions are available for the computed route.
 */
@Parcelize
data class RouteSecondaryActions(
    val visible: Boolean = false,
    val shareWithDispatchVisible: Boolean = false,
    val editStopsVisible: Boolean = false,
) : Parcelable
