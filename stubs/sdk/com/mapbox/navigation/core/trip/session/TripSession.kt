// Stand-in for the Mapbox Navigation SDK's trip session types, because no registry serves the Mapbox Navigation SDK: session states, matched locations and the observers that the navigation engine stand-in calls.
package com.mapbox.navigation.core.trip.session

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.base.trip.model.RouteProgress

/**
 * Session states, the map-matched location result and the observers the engine calls; FreeDrive
 * and ActiveGuidance are plain objects here, while the SDK's carry a session id.
 */
enum class TripSessionState { STARTED, STOPPED }

sealed class NavigationSessionState {
    object Idle : NavigationSessionState()
    object FreeDrive : NavigationSessionState()
    object ActiveGuidance : NavigationSessionState()
}

class LocationMatcherResult(
    val enhancedLocation: Location,
    val keyPoints: List<Location> = emptyList(),
    val isTeleport: Boolean = false,
)

interface LocationObserver {
    fun onNewRawLocation(rawLocation: Location)
    fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult)
}

fun interface RouteProgressObserver {
    fun onRouteProgressChanged(routeProgress: RouteProgress)
}

fun interface OffRouteObserver {
    fun onOffRouteStateChanged(offRoute: Boolean)
}

fun interface TripSessionStateObserver {
    fun onSessionStateChanged(tripSessionState: TripSessionState)
}

fun interface VoiceInstructionsObserver {
    fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions)
}

fun interface BannerInstructionsObserver {
    fun onNewBannerInstructions(bannerInstructions: BannerInstructions)
}

fun interface NavigationSessionStateObserver {
    fun onNavigationSessionStateChanged(navigationSession: NavigationSessionState)
}
