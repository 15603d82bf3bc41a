/*
 * Stores the insights navigation session UUID by running the inlined helper inside the dispatcher
 * provider's runOnDefault block, handing it that block's CoroutineScope receiver. Cancellation
 * propagates; any other exception is logged and returned as a Failure carrying its message.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

internal class SetInsightsNavigationSessionUUIDUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
   suspend operator fun invoke(uuid: String): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                // The helper's Success wraps whatever setInsightsNavigationSessionUUID returns, so
                // the payload type stays open as AppResult<*>.
                SetInsightsNavigationSessionUUIDUseCaseInvokeInlined(appPreferences, uuid).invoke(this)
            }
        } catch (e: CancellationException) {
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
