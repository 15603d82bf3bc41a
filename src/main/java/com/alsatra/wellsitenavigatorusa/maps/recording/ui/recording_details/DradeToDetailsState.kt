package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets the whole state be saved and restored through a Bundle. Every field has a
 * default, so DradeToDetailsState() yields an empty, non-loading screen with the next
 * button disabled.
 */
@Parcelize
data class DradeToDetailsState(
    val routeName: String = "",
    val routeDescription: String = "",
    val isHazmat: Boolean = false,
    val notes: List<DradeToNote> = listOf(),
    val polyline: String = "",
    val isNextButtonEnabled: Boolean = false,
    val titleCount: Int = 0,
    val titleMaxLength: Int = 150, //default max length is set to 150
    override val isLoading: Boolean = false
) : ScreenState
