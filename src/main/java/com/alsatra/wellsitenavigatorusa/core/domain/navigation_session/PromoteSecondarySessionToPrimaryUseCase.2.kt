/*
 * Asks the repository to promote the secondary navigation session to primary, running
 * promoteSecondarySessionToPrimary inside dispatcherProvider.runOnDefault and returning that
 * call's result as is. Any other Exception becomes AppResult.Failure carrying the message returned
 * by handleAndLogmessage.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import app.util.holder.AppResult
import java.util.concurrent.CancellationException

class PromoteSecondarySessionToPrimaryUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {

    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                navigationSessionRepository.promoteSecondarySessionToPrimary()
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still cancels it; on the JVM, coroutines use
            // this class for cancellation.
            throw e
        } catch (e: Exception) {
            val message = e.handleAndLogmessage("DispatcherProvider")
            AppResult.Failure(message)
        }
    }
}
