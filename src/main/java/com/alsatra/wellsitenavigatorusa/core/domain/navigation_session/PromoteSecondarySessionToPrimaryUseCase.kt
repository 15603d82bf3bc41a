/*
 * Asks NavigationSessionRepositoryImpl to promote the secondary navigation session to primary,
 * inside dispatcherProvider.runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class PromoteSecondarySessionToPrimaryUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(): AppResult<Unit> {
        return dispatcherProvider.runCatchingOnDefault {
            // No NavigationSessionType is passed, unlike the other use cases here, so the
            // repository alone decides which sessions are secondary and primary.
            AppResult.Success(navigationSessionRepository.promoteSecondarySessionToPrimary())
        }
    }
}
