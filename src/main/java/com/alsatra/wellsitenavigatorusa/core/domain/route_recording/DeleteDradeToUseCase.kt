package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupTilesForDeletedRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

/**
 * Removes one recording by numeric id or by UUID. Results are wrapped, so callers get a failure
 * Result rather than an exception.
 */
class DeleteDradeToUseCase (
    private val dradeToRepository: DradeToCallback,
    private val routesRepository: RouteListener,
    private val cleanupTilesForDeletedRoutesUseCase: CleanupTilesForDeletedRoutesUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(dradeToId: Int): Result<Unit> = withContext(Dispatchers.Default) {
        // The require check runs inside runCatching, so an id of zero or below comes back as a
        // failure Result. Steps run in order with no rollback: if step 2 or 3 throws, the earlier
        // deletions stay in place.
        runCatching {
            // Validate the route ID
            require(dradeToId > 0) { "Invalid route recording ID: $dradeToId" }

            // Step 1: Delete the route recording
            dradeToRepository.deleteDradeTo(dradeToId)
            
            // Step 2: Delete the route from the routes repository
            routesRepository.deleteRoutesFromCache(listOf(dradeToId))
            
            // Step 3: Clean up the tiles of the deleted route
            cleanupTilesForDeletedRoutesUseCase.cleanupTilesForDeletedRoutes(listOf(dradeToId.toLong()))

            Unit
        }
    }
    /**
     * The UUID overload deletes only the recording. It does not clear the routes cache or clean up
     * tiles.
     */
    suspend operator fun invoke(dradeToId: String): Result<Unit> = withContext(Dispatchers.Default) {
        runCatching {
            // Delete the route recording by its UUID
            dradeToRepository.deleteDradeToByUuid(dradeToId)

            Unit
        }
    }
}
