/*
 * Stores an SSO login validation code in preferences by delegating to the inlined helper inside
 * runOnDefault. It returns the helper's Success, or a logged Failure for any exception other than
 * cancellation.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class SetSSOLoginValidationStateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * Passing an empty code stores the same empty string that ClearSSOLoginValidationStateUseCase
     * writes.
     */
    suspend operator fun invoke(code:String): AppResult<*>{
        return try {
            dispatcherProvider.runOnDefault {
                SetSsoLoginValidationStateUseCaseInvokeInlined(appPreferences,code).invoke(this)
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller is not handed a Failure.
            throw e
        } catch (e: Exception) {
            // Log the failure under the DispatcherProvider tag.
            val message = e.message ?: "Error occur"
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }
}

/** The SSO screen and the graph name this use case with this spelling. */
typealias SetSsoLoginValidationStateUseCase = SetSSOLoginValidationStateUseCase
