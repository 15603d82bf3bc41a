/*
 * Loads the navigation session of one NavigationSessionType from NavigationSessionRepositoryImpl,
 * inside dispatcherProvider.runCatchingOnDefault, and returns it as AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import app.util.holder.AppResult

class GetNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(type: NavigationSessionType) = dispatcherProvider.runCatchingOnDefault {
        // The repository value is wrapped without being checked or transformed, and the
        // declared-free return type is inferred from it.
        val session = navigationSessionRepository.getNavigationSession(type)
        AppResult.Success(session)
    }
}
