/*
 * Routes map-controller events to view-model actions by matching on the ControllerMarker type.
 * Camera-idle, double-click and map-tap events show the recenter control, while recenter and
 * move-to-user requests run the matching camera actions. Route completion reports analytics,
 * clears isInTripSession and emits NavigationFinishedEvent. An external end runs endNavigation
 * with endedExternally set to true. Show and hide recenter events set isRecenterVisible directly,
 * and any other marker is ignored.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import analytics.tracking.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent2
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ControllerMarker
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ExternalEndEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.HideRecenterEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.Recenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteCompletedEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ShowRecenterEvent
import kotlinx.coroutines.launch

internal suspend fun RouteNavigationViewModel.handleMapCallbacks(event: ControllerMarker): Unit {

    when (event) {

        CameraIdleEvent,
        is OnDoubleClick,
        is CameraIdleEvent2,
        MapTapEvent -> {
            // The camera work is launched in viewModelScope rather than awaited, so
            // handleMapCallbacks returns without waiting for showRecenter. The recenter and
            // move-to-user cases work the same way.
            viewModelScope.launch {
                showRecenter()
            }
        }


        // User requested recenter
        Recenter -> viewModelScope.launch { recenter() }

        MoveToUserEvent -> viewModelScope.launch { moveCameraControlToUser() }


        // Navigation completed successfully

        RouteCompletedEvent -> {
            logger.logInfo(
                "RouteNavigationViewModel",
                "onNavigationCompleted: Navigation successfully completed"
            )


            val analyticsEvent = AnalyticsEvent.ROUTE_COMPLETED
            val analyticsPlatforms = setOf<AnalyticsPlatform>(
                AnalyticsPlatform.APPSFLYER,
                AnalyticsPlatform.UXCAM,
                AnalyticsPlatform.FIREBASE_ANALYTICS
            )
            // One call sends the same ROUTE_COMPLETED event to AppsFlyer, UXCam and Firebase
            // Analytics.
            AnalyticsTracker.trackEvent(
                event = analyticsEvent,
                platforms = analyticsPlatforms
            )

            // Unlike endNavigation, this path only flips isInTripSession. It does not cancel the
            // jobs, stop the trip session or clear the map.
            updateState {

                copy(
                    isInTripSession = false
                )
            }

            sendEffect(NavigationFinishedEvent)
        }

        // Navigation ended by an external source
        ExternalEndEvent -> {
                logger.logInfo(
                    "RouteNavigationViewModel",
                    "onNavigationEndedExternally: Ending navigation due to external signal"
                )

            // endNavigation is launched, not awaited. endedExternally = true makes it skip
            // stopTripSession, because the session has already ended elsewhere.
            viewModelScope.launch {
                endNavigation(endedExternally = true)
            }
        }

        is ShowRecenterEvent ->
            updateState {
                // These two cases update state directly inside the suspend call, unlike the camera
                // cases, which are launched.
                copy(isRecenterVisible = true)
            }

        is HideRecenterEvent ->
            updateState {
                copy(isRecenterVisible = false)
            }


        else -> Unit

    }



}
