/*
 * Stores a rerouted navigation session as a new session through the repository's create call, on
 * the default dispatcher. Before saving, the stops are rewritten so that only the first stop can
 * carry the current-location flag.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.navigation.session.NavigationSession
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import kotlinx.coroutines.withContext

class UpdateNavigationSessionForReRouteUseCase(
    private val navigationSessionRepository: NavigationSessionRepositoryImpl,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend operator fun invoke(
        navigationSession: NavigationSession
    ): AppResult<*> = withContext(dispatcherProvider.default) {
        val route = navigationSession.route

        // Every stop is copied, so a stale flag on a later stop is cleared. For example, with
        // hasRouteToFirstStop false and three stops, all three end up with isCurrentLocation
        // false.
        val updatedStop = route.stops.mapIndexed { index, stop ->
            val isCurrentLocationStopAndUpdatedReverseLegs = route.hasRouteToFirstStop && index==0

            stop.copy(
                isCurrentLocation = isCurrentLocationStopAndUpdatedReverseLegs
            )
        }

        val updatedNavSession =
            navigationSession.copyWithRoute(route = route.copy(stops = updatedStop))

        // Create new navigation session using updated route.
        navigationSessionRepository.createNavigationSession(updatedNavSession)

        // Return a success result
        AppResult.Success(Unit)
    }

}
