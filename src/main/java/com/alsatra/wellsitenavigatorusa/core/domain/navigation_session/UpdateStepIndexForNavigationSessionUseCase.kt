/*
 * Stores a new step index for the navigation session by passing it to the repository on the
 * default dispatcher, then returns success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import kotlinx.coroutines.withContext

class UpdateStepIndexForNavigationSessionUseCase(
    private val navigationSessionRepository: NavigationSessionRepositoryImpl,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend operator fun invoke(
        navigationStepIndex: Int
    ): AppResult<*> = withContext(dispatcherProvider.default) {

        // The index is forwarded without validation. An exception from the repository propagates
        // to the caller instead of becoming a failure result.
        navigationSessionRepository.updateStepIndex(navigationStepIndex)

        // Return a success result
        AppResult.Success(Unit)
    }

}
