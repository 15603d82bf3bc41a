package com.alsatra.wellsitenavigatorusa.core.common.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.AppLog
import analytics.tracking.SentryManager
import app.util.holder.AppResult
import app.util.holder.AppResult.Failure
import timber.log.Timber

/**
 * The app's coroutine dispatchers: [default] for computation, [io] for disk and network, [main]
 * for the UI thread.
 */
interface DispatcherProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher

    suspend fun <T> switchToDefault(block: suspend CoroutineScope.() -> T): T = withContext(default) { block() }

    suspend fun <T> switchToIO(block: suspend CoroutineScope.() -> T): T = withContext(io) { block() }

    suspend fun <T> runOnDefault(block: suspend CoroutineScope.() -> T): T = switchToDefault(block)

    suspend fun <T> runOnIO(block: suspend CoroutineScope.() -> T): T = switchToIO(block)
}

/**
 * Runs [block] via [DispatcherProvider.switchToDefault]. An exception is handed to [onError],
 * logged and returned as a [Failure] carrying [errorMessage].
 *
 * [CancellationException] is rethrown so that cancellation keeps propagating.
 */
suspend inline fun <T> DispatcherProvider.runCatchingOnDefault(
    errorMessage: (Exception) -> String = { it.message ?: "Error occur" },
    onError: (Exception) -> Unit = {},
    crossinline block: suspend CoroutineScope.() -> AppResult<T>,
): AppResult<T> {
    // The block returns its own AppResult, so a Failure it produces passes through untouched; only
    // thrown exceptions become Failure here.
    return try {
        switchToDefault { block() }
    } catch (e: CancellationException) {
        // The catch below takes every Exception, so this clause must stay first or cancellation
        // would turn into a Failure.
        throw e
    } catch (e: Exception) {
        // onError runs before the message is built, and an exception thrown by either escapes
        // uncaught.
        onError(e)
        val message = errorMessage(e)
        Timber.tag("DispatcherProvider").e(message)
        // Remote logging is checked on every failure, so toggling the setting takes effect on the
        // next error.
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "DispatcherProvider")
        }
        Failure(message)
    }
}

/**
 * Runs [block] via [DispatcherProvider.switchToIO]. An exception is handed to [onError],
 * logged and returned as a [Failure] carrying [errorMessage].
 *
 * [CancellationException] is rethrown so that cancellation keeps propagating.
 */
suspend inline fun <T> DispatcherProvider.runCatchingOnIO(
    errorMessage: (Exception) -> String = { it.message ?: "Error occur" },
    onError: (Exception) -> Unit = {},
    crossinline block: suspend CoroutineScope.() -> AppResult<T>,
): AppResult<T> {
    return try {
        switchToIO { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
        val message = errorMessage(e)
        Timber.tag("DispatcherProvider").e(message)
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "DispatcherProvider")
        }
        Failure(message)
    }
}
