/*
 * Resets the stored SSO login validation state by writing an empty string through the preference
 * observer inside the dispatcher provider's runOnDefault block. It returns Success on that path,
 * or a logged Failure for any other exception.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class ClearSSOLoginValidationStateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult.ValueHolder {
        return try {
            dispatcherProvider.runOnDefault {

                AppResult.Success(appPreferences.setSsoLoginValidationState(""))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine stops instead of receiving a
            // Failure.
            throw e
        } catch (e: Exception) {
            // Log the failure under the DispatcherProvider tag.
            val message = a_2.q(e, "DispatcherProvider", "tag", "message")
            // The tag set here applies to the Timber.e call on the next line.
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (SentryManager.isEnabled) {
                AppLogger.log(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }
}
