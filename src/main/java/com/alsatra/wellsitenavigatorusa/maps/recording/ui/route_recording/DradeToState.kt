/*
 * Holds the route recording screen's state as an immutable data class; its defaults describe a
 * fresh screen with an empty title and stop list, no recording status yet, location tracking on,
 * and no loading.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so each property type here, including the list items
 * and the status, must be one Parcelize can write.
 */
@Parcelize
data class DradeToState(
    val title: TextResource = TextResource.Empty,
    val stopsList: List<StopsListItem> = emptyList(),
    val recordingStatus: DradeToStatus? = null,
    val isTrackingLocation: Boolean = true,
    override val isLoading: Boolean = false,
): ScreenState
