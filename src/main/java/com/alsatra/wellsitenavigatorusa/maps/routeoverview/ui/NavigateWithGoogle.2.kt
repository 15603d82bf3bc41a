package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapLoading
import kotlinx.coroutines.launch

/**
 * Navigates to the last stop of the primary navigation session's route using Google Maps navigation.
 *
 * **Edge cases**: No session or missing destination logs a warning and exits.
 * **Logging**: Logs the destination coordinate.
 */
fun RouteOverviewViewModel.navigateWithGoogle(context: Context) {
    viewModelScope.launch {
        logger.logInfo("RouteOverviewViewModel", "navigateWithGoogle")

        // Only the primary session is consulted; a secondary session never supplies the
        // destination.
        val sessionResult = navigationSessionUseCase(NavigationSessionType.PRIMARY)
        val navigationSession = sessionResult.value
        if (navigationSession == null) {
            logger.logWarning("RouteOverviewViewModel", "navigateWithGoogle: No navigation session found")
            return@launch
        }
        // The destination is the final stop; an empty stop list yields null and ends the
        // navigation attempt.
        val lastCoordinate = navigationSession.route.stops.lastOrNull()?.coordinate
        if (lastCoordinate == null) {
            logger.logWarning("RouteOverviewViewModel", "navigateWithGoogle: No destination coordinate found")
            return@launch
        }

        logger.logInfo("RouteOverviewViewModel", "navigateWithGoogle: Navigating to coordinate: $lastCoordinate")

        // Clear the map loading state.
        mapController.dispatch(SetMapLoading(false))
        // The loading state is cleared and the start effect is sent before the external app opens,
        // so both happen even if the launch below fails.
        sendEffect(NavigationStartEvent)

        // Example: lat 31.5, lon -102.1 gives "google.navigation:q=31.5,-102.1".
        val url = "google.navigation:q=${lastCoordinate.lat},${lastCoordinate.lon}"
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Restricting to the Google Maps package means no other app handles this intent; if
            // Maps is not installed, startActivity throws.
            setPackage("com.google.android.apps.maps")
        }
        context.startActivity(mapIntent)
    }
}
