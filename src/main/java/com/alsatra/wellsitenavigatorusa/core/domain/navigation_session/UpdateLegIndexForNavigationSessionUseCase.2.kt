/*
 * Stores a new leg index for the navigation session by calling the repository's updateLegIndex
 * inside dispatcherProvider.runOnDefault, and returns that result unchanged. The index is passed
 * on without any range check, so negative or oversized values reach the repository. An Exception
 * other than cancellation yields AppResult.Failure instead of propagating.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import app.util.holder.AppResult
import java.util.concurrent.CancellationException

class UpdateLegIndexForNavigationSessionUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(legIndex: Int): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                navigationSessionRepository.updateLegIndex(legIndex)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.handleAndLogmessage("DispatcherProvider")
            AppResult.Failure(message = message)
        }
    }
}
