/*
 * Runs a Google login through the auth repository on the default dispatcher, and turns any
 * exception other than cancellation into a logged failure result. A successful call's value passes
 * straight through unchanged.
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

class LoginGoogleUseCase(
    private val authRepository: AuthApiRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    companion object {
        /**
         * This tag labels both the Timber entry and the Sentry entry written below.
         */
        private const val TAG = "DispatcherProvider"
    }

    /**
     * Returns whatever runOnDefault yields from the repository call; only thrown exceptions are
     * converted into a Failure here.
     */
    suspend operator fun invoke(loginBody: LoginBody): AppResult<*> {
        return try {
            // Use AppResult for the login result
            dispatcherProvider.runOnDefault {
                    authRepository.loginGoogle(loginBody)
                }

        } catch (e: Exception) {
            // Log the error and return a failure result
            if (e is CancellationException) throw e
            // If the exception has no message, the template inserts "null", giving "Login failed:
            // null".
            val combinedErrorMessage = "Login failed: ${e.localizedMessage}"
            Timber.tag(TAG).e(combinedErrorMessage)
            // The Sentry report is sent only when the global flag is on, while the Timber log is
            // always written.
            if (AppLog.sentryEnabled) {
                SentryManager.logError(combinedErrorMessage, TAG)
            }
            AppResult.Failure(combinedErrorMessage)
        }
    }
}
