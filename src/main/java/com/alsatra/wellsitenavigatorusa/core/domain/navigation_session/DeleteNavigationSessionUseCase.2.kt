/*
 * Deletes a stored navigation session. invoke forwards the requested NavigationSessionType to the
 * repository's deleteSessionByName inside dispatcherProvider.runCatchingOnDefault and returns what
 * that wrapper produces.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType

class DeleteNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(
        sessionTypeToDelete: NavigationSessionType
    ) = dispatcherProvider.runCatchingOnDefault {
        // The session type is the only value passed, so it alone identifies the record to remove.
        navigationSessionRepository.deleteSessionByName(
            sessionTypeToDelete = sessionTypeToDelete
        )
    }
}
