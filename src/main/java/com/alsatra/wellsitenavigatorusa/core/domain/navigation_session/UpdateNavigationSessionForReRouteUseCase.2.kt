/*
 * Saves a rerouted navigation session by handing it to the repository's
 * updateNavigationSessionForReRoute inside dispatcherProvider.runOnDefault, and returns that
 * call's result directly. Cancellation is rethrown.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import app.util.holder.AppResult
import app.navigation.session.NavigationSession
import java.util.concurrent.CancellationException

class UpdateNavigationSessionForReRouteUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(navigationSession: NavigationSession): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
                navigationSessionRepository.updateNavigationSessionForReRoute(navigationSession)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only Exception subclasses reach this branch, so Error types still propagate. The
            // text returned by handleAndLogmessage becomes the Failure message.
            val message = e.handleAndLogmessage("DispatcherProvider")
            AppResult.Failure(message = message)
        }
    }

}
