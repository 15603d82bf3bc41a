/*
 * Gathers the navigation UI's route line, route, camera, route arrow, voice, trip progress and
 * maneuver states, plus two flags, into one immutable value. Parcelize generates its Parcelable
 * code, so the whole state can travel in a Bundle or saved state as a single object.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CustomManeuverState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteArrowState

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so NavigationState() yields a disabled state that still asks for a
 * foreground service. Single fields can be changed with the generated copy().
 */
@Parcelize
data class NavigationState(
    val routeLine: NavigationRouteLineState = NavigationRouteLineState(),
    val routeState: NavigationRouteState = NavigationRouteState(),
    val navigationCameraState: NavigationCameraState = NavigationCameraState(),
    val routeArrowState: RouteArrowState = RouteArrowState(),
    val voiceInstructionsState: VoiceInstructionsState = VoiceInstructionsState(),
    val tripProgressData: TripProgressData = TripProgressData(),
    val enabled: Boolean = false,
    val maneuverState: CustomManeuverState = CustomManeuverState(),
    val useForegroundService: Boolean = true,
) : Parcelable
