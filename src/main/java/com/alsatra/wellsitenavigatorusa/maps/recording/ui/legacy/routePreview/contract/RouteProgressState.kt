/*
 * Immutable, parcelable screen state for route progress: an expansion flag, the stop list, the
 * current step (1 by default) and preformatted text fields.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.contract

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so each field type must itself be parcelable.
 */
@Parcelize
data class RouteProgressState(

    val isExpanded : Boolean = false,

    val stepList : List<StopsListItem> = emptyList(),

    val currentStep : Int = 1,

    val totalDuration : String = "",

    val remainingTime : String = "",

    val remainingMiles : String = "",

    val estimatedReachTime : String = "",

    val nextStop : String = "",

    override val isLoading: Boolean = false

) : ScreenState
