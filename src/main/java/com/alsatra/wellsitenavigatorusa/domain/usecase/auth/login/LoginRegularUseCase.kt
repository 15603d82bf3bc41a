/*
 * Runs a regular login through the auth repository on the default dispatcher, and logs and wraps
 * any exception other than cancellation as a failure result. A successful call's value is returned
 * as the repository produced it.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import analytics.tracking.SentryManager
import logging.AppLog
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthApiRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import timber.log.Timber
import java.util.concurrent.CancellationException

class LoginRegularUseCase(
    private val authRepository: AuthApiRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    companion object {
        /**
         * This tag labels both the Timber and Sentry error entries.
         */
        private const val TAG = "DispatcherProvider"
    }

    /**
     * The result type is whatever runOnDefault returns for the repository call, so a success is
     * never rewrapped here.
     */
    suspend operator fun invoke(loginBody: LoginBody): AppResult<*> {
        return try {
            // Use AppResult for the login result
            dispatcherProvider.runOnDefault {
                authRepository.loginRegular(loginBody)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops rather than receiving a
            // Failure; every other exception is logged below.
            if (e is CancellationException) throw e
            // Log the error and return a failure result
            val combinedErrorMessage = "Login failed: ${e.localizedMessage}"
            Timber.tag(TAG).e(combinedErrorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(combinedErrorMessage, TAG)
            }
            // The Failure carries the same combined message that was logged.
            AppResult.Failure(combinedErrorMessage)
        }
    }
}
