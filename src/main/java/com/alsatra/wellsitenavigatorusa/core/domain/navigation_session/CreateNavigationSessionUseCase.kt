/*
 * Creates a navigation session. invoke hands the given session and this use case instance to
 * CreateNavigationSessionUseCaseBlock, runs that block inside
 * dispatcherProvider.runCatchingOnDefault, and returns whatever that wrapper yields.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import app.navigation.session.NavigationSession
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class CreateNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    val navigationSessionRepository: NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(
        navigationSession: NavigationSession,
    ) = dispatcherProvider.runCatchingOnDefault {
        CreateNavigationSessionUseCaseBlock(navigationSession, this@CreateNavigationSessionUseCase)()
    }
}
