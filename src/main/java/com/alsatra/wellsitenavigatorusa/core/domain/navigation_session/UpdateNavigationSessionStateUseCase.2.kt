/*
 * Writes a new NavigationSessionState through the repository's updateNavigationSessionState, run
 * via dispatcherProvider.runOnDefault, and returns the repository's AppResult unchanged on
 * success. A thrown Exception is converted to AppResult.Failure with the message from
 * handleAndLogmessage. Cancellation is rethrown, so the calling coroutine still stops when it is
 * cancelled.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import app.util.holder.AppResult
import java.util.concurrent.CancellationException

class UpdateNavigationSessionStateUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(state: NavigationSessionState): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                navigationSessionRepository.updateNavigationSessionState(state)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.handleAndLogmessage("DispatcherProvider")
            AppResult.Failure(message = message)
        }
    }
}
