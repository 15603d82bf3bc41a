/*
 * Deletes stored route recordings either by numeric id or by owning route id; each overload wraps
 * one repository call and returns a Result<Unit>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupTilesForDeletedRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import result.Result

class DeleteDradeToUseCase(
    private val dradeToRepository: DradeToCallback,
    private val routesRepository: RouteListener,
    private val cleanupTilesForDeletedRoutesUseCase: CleanupTilesForDeletedRoutesUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * Kotlin picks this overload for Int ids; a String or null argument goes to the route-id
     * overload below.
     */
    suspend operator fun invoke(id: Int): Result<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            dradeToRepository.deleteDradeToById(id)
        }

    /**
     * routeId may be null and is passed on unchanged, so deleteDradeToByRouteId decides what a
     * null id matches.
     */
    suspend operator fun invoke(routeId: String?): Result<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            dradeToRepository.deleteDradeToByRouteId(routeId)
        }
}
