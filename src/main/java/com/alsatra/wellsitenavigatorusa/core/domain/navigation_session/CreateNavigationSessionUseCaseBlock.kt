/*
 * Recomputes which route stop is the current location, copies the stops into a new route and
 * session, and stores that session through the use case's repository.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import app.navigation.session.NavigationSession

class CreateNavigationSessionUseCaseBlock(
    private val session: NavigationSession,
    private val useCase: CreateNavigationSessionUseCase,
) {
    suspend operator fun invoke(): AppResult<Unit> {

        val sessionRoute = session.route
        val hasRouteToFirstStop = sessionRoute.hasRouteToFirstStop
        // With hasRouteToFirstStop true and stops A, B, only A is flagged; with it false, every
        // stop is unflagged, clearing any earlier flag.
        val originalStops = sessionRoute.stops
            .mapIndexed { index, stop ->
                // only the first stop is hidden, and only when the route to it exists
                stop.copy(isCurrentLocation = hasRouteToFirstStop && index == 0)
            }

        val copiedRoute = sessionRoute.copy(
            stops = originalStops
        )

        val modifiedSession = session.copyWithRoute(copiedRoute)
        useCase.navigationSessionRepository.createNavigationSession(modifiedSession)

        return AppResult.Success(Unit)
    }
}
