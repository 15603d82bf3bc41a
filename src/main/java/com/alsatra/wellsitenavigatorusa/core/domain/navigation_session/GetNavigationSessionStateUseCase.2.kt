/*
 * Reads the state of the navigation session of a given NavigationSessionType. invoke forwards the
 * type to the repository's getSessionState inside dispatcherProvider.runCatchingOnDefault and
 * returns what that wrapper produces.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType

class GetNavigationSessionStateUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(
        sessionTypeToFetch: NavigationSessionType
    ) = dispatcherProvider.runCatchingOnDefault {
        // The repository's result is returned from the block unchanged.
        navigationSessionRepository.getSessionState(sessionTypeToFetch = sessionTypeToFetch)
    }
}
