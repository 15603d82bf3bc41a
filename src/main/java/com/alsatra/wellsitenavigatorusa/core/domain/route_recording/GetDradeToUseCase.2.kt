/*
 * Fetches one DradeTo from DradeToCallback, by numeric id or by string key, and wraps the outcome
 * in AppResult. Both overloads run the lookup inside dispatcherProvider.runOnDefault, rethrow
 * cancellation, and turn any other exception into a logged Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class GetDradeToUseCase(
    private val dradeToRepository : DradeToCallback,
    private val dispatcherProvider: DefaultDispatcherProvider,

    ) {
    suspend operator fun invoke(id :Int) = try {
        dispatcherProvider.runOnDefault {
            AppResult.Success(dradeToRepository.getDradeTo(id))
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate to the caller
        throw e
    } catch (e: Exception) {
        // A message like "timeout" becomes "it=> timeout"; a null message uses the fixed text
        // instead, and the same string goes to Timber, Sentry and the Failure.
        val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
        Timber.tag("DispatcherProvider").e(message)
        if (AppLogger.sentryEnabled) {
            SentryManager.instance.logError(message, "DispatcherProvider")
        }
        AppResult.Failure(message)
    }


    suspend operator fun invoke(dradeToKey : String,) = try {
        dispatcherProvider.runOnDefault {
            AppResult.Success(dradeToRepository.getDradeToByKey(dradeToKey))
        }
    } catch (e: CancellationException) {
        // CancellationException extends Exception, so this catch must stay ahead of the general
        // one or cancellation would come back as a Failure.
        throw e
    } catch (e: Exception) {
        val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
        Timber.tag("DispatcherProvider").e(message)
        if (AppLogger.sentryEnabled) {
            SentryManager.instance.logError(message, "DispatcherProvider")
        }
        AppResult.Failure(message)
    }


}
