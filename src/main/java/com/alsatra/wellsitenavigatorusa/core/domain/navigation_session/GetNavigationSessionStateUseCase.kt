/*
 * Reads the state of the navigation session of one NavigationSessionType from
 * NavigationSessionRepositoryImpl, inside dispatcherProvider.runCatchingOnDefault, and returns it
 * as AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import app.util.holder.AppResult

class GetNavigationSessionStateUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
) {
    /**
     * No return type is declared, so it is inferred and follows any change to the repository's
     * state type.
     */
    suspend operator fun invoke(type: NavigationSessionType) = dispatcherProvider.runCatchingOnDefault {
        val state = navigationSessionRepository.getNavigationSessionState(type)
        AppResult.Success(state)
    }
}
