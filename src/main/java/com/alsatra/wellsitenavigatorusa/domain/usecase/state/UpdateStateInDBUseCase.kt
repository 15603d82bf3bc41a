/*
 * Stores a fetched states response locally, on the default dispatcher, by clearing all stored
 * states and then inserting the response's list mapped to database models. On success it returns
 * Success carrying Unit. Cancellation is rethrown. Any other exception goes to the exception
 * logger and Timber, and to Sentry when enabled, and is then returned as a failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.state

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.StateRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.state.StatesResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.state.asDatabaseStateModel
import logging.AppLog
import logging.ExceptionLogger
import java.util.concurrent.CancellationException
import timber.log.Timber

class UpdateStateInDBUseCase(
    private val stateRepository: StateRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(response: StatesResponse): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val states = response.data
                // Replace the stored states: clear them first, then insert the new list
                stateRepository.deleteAllStates()
                stateRepository.updateState(states.asDatabaseStateModel())
                AppResult.Success(Unit)
            }

        } catch (e: CancellationException) {
            // Rethrown instead of reported, so a cancelled caller is not handed a failure result.
            throw e
        } catch (e: Exception) {
            ExceptionLogger.log("Login", e)
            Timber.tag("DispatcherProvider").e(e.message ?: "")
            if (AppLog.sentryEnabled) {
                SentryManager.logError(
                    e.message ?: "",
                    "DispatcherProvider"
                )
            }
            // If the exception has no message, the failure carries an empty string.
            AppResult.Failure(e.message ?: "")
        }
    }
}
