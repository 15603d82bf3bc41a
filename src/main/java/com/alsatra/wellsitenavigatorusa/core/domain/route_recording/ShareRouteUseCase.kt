/*
 * Builds a share URL string for a route id on the default dispatcher and returns it as an
 * AppResult. Other exceptions are logged to Timber, and also to Sentry when AppLog.sentryEnabled
 * is set, then turned into AppResult.Failure carrying the message.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog
import timber.log.Timber

class ShareRouteUseCase( private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(id : Int) = try {
        dispatcherProvider.runOnDefault {
            shareRouteOnDefault(id)
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate to the caller
        throw e
    } catch (e: Exception) {
        // Prefixes the exception message with "it=> ", or uses fixed text when the message is
        // null.
        val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
        Timber.tag("DispatcherProvider").e(message)
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "DispatcherProvider")
        }
        AppResult.Failure(message)
    }

    private fun shareRouteOnDefault(routeId: Int): AppResult<String> {
            val shareUrl = "https://api.example/share-route/$routeId"
            return AppResult.Success(shareUrl)
    }

}
