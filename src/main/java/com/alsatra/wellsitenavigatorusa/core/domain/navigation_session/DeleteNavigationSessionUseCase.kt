/*
 * Deletes the navigation session of the given NavigationSessionType through
 * NavigationSessionRepositoryImpl, inside dispatcherProvider.runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType

class DeleteNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(type: NavigationSessionType): AppResult<Unit> {
        return dispatcherProvider.runCatchingOnDefault {
            // Success is built only after deleteNavigationSession returns, so it carries that
            // call's Unit result rather than a separate confirmation of the deletion.
            AppResult.Success(navigationSessionRepository.deleteNavigationSession(type))
        }
    }
}
