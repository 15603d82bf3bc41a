/*
 * Holds a parcelable snapshot of the route navigation screen: leg and trip figures as preformatted
 * strings, the stop list, an optional error text, and flags for completion, rerouting, trip
 * session and the recenter control.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so RouteNavigationState() gives a starting state with empty text, no
 * stops, no error and every flag false.
 */
@Parcelize
data class RouteNavigationState(
    override val isLoading: Boolean = false, // Overall screen loading

    val legRemainingDuration: String= "",
    val legArrivalTime: String = "",
    val legRemainingDistance: String = "",
    val totalRemainingDuration: String = "",
    val totalRemainingDistance: String = "",
    val nextStop: String = "",
    val stopsList: List<StopsListItem> = emptyList(),
    val navigationCompleted: Boolean = false,
    val bottomSheetContentHeight: Double = 0.0,
    val navigationErrorMessage: TextResource? = null,
    val isRerouting: Boolean = false,
    val isInTripSession: Boolean = false,
    val isRecenterVisible: Boolean = false

) : ScreenState,Parcelable
