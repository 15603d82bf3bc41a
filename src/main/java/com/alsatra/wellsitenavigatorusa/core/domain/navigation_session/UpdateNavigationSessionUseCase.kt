/*
 * Saves an edited navigation session through the repository call that refreshes instructions from
 * the current location. Before saving, the stops are rewritten so the current-location flag sits
 * only on the first stop, and only when the route has a leg to it. The route uuid is carried over
 * explicitly. The work runs on the default dispatcher, and success is returned once the repository
 * call returns.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.navigation.session.NavigationSession
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import kotlinx.coroutines.withContext

class UpdateNavigationSessionUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(
        navigationSession: NavigationSession
    ): AppResult<*> = withContext(dispatcherProvider.default) {
        val route = navigationSession.route

        val updatedStops = route.stops.mapIndexed { index, stop ->
            val isCurrentLocationStopAndUpdatedReverseLegs = route.hasRouteToFirstStop && index==0
            // Only the first stop is flagged as the current location, and only
            // when the route has a leg to the first stop.
            stop.copy(
                isCurrentLocation = isCurrentLocationStopAndUpdatedReverseLegs
            )
        }
        val updatedPrimarySiteLegs = route.copy(
            stops = updatedStops,
            uuid = navigationSession.route.uuid // set this explicitly
        )

        val updatedNavSession =
            navigationSession.copyWithRoute(updatedPrimarySiteLegs)

        // Unlike the reroute use case, this passes the session to an update call instead of
        // createNavigationSession.
        navigationSessionRepository.updateSessionWithInstructionsFromCurrentLocation(
            updatedNavSession
        )

        // Return a success result
        AppResult.Success(Unit)
    }

}
