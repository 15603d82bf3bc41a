/*
 * Moves the stored navigation session to a new leg by passing the index to the repository on the
 * default dispatcher, then reports success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import kotlinx.coroutines.withContext

class UpdateLegIndexForNavigationSessionUseCase(
    private val navigationSessionRepository: NavigationSessionRepositoryImpl,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend operator fun invoke(
        legIndex: Int
    ): AppResult<*> = withContext(dispatcherProvider.default) {
        // The index is passed through with no range check here, so any handling of out-of-range
        // values is left to the repository.
        navigationSessionRepository.updateLegIndexAndUpcomingStopForNavigationSession(
            updatedLegIndex = legIndex
        )

        // Return a success result
        AppResult.Success(Unit)
    }

}
