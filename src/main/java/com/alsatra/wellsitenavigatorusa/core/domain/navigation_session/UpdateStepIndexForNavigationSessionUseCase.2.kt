/*
 * Sends a new step index to the navigation session repository on the default dispatcher and
 * returns the AppResult from runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl

class UpdateStepIndexForNavigationSessionUseCase(
    val dispatcherProvider: DefaultDispatcherProvider,
    val navigationSessionRepository: NavigationSessionRepositoryImpl
) {
    /**
     * The index is passed through unchanged, because this class does no range or sign check on it.
     */
    suspend operator fun invoke(index: Int): AppResult = dispatcherProvider.runCatchingOnDefault {
        navigationSessionRepository.updateNavigationSessionStepIndex(index)
    }
}
