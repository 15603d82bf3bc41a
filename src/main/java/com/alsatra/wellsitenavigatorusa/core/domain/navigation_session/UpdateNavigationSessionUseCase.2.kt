/*
 * Persists a whole NavigationSession by passing it to the repository's updateNavigationSession
 * inside dispatcherProvider.runOnDefault. The repository's result is returned directly.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import app.util.holder.AppResult
import app.navigation.session.NavigationSession
import java.util.concurrent.CancellationException

class UpdateNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(navigationSession: NavigationSession): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
                navigationSessionRepository.updateNavigationSession(navigationSession)
            }
        } catch (e: CancellationException) {
            // This branch must stay ahead of the catch for Exception. CancellationException is
            // itself an Exception, so without this branch a cancelled coroutine would be reported
            // as an ordinary AppResult.Failure.
            throw e
        } catch (e: Exception) {
            val message = e.handleAndLogmessage("DispatcherProvider")
            AppResult.Failure(message = message)
        }
    }

}
