package com.alsatra.wellsitenavigatorusa.common.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a request in a scope and hands its result, or the exception it threw, to callbacks; the
 * callbacks run in the scope's context. Cancellation is not reported as an error.
 */
object ViewModelExtensions {
    fun <T> launchWithCallbacks(
        scope: CoroutineScope,
        block: suspend () -> T,
        onSuccess: (T) -> Any?,
        onError: (Exception) -> Any?
    ): Job = scope.launch(operation = block, success = { onSuccess(it) }, failure = { onError(it) })

    fun <T> launch(
        coroutineScope: CoroutineScope,
        asyncBlock: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit
    ): Job = coroutineScope.launch(operation = asyncBlock, success = onSuccess, failure = onError)

    fun <T> launchSafely(
        scope: CoroutineScope,
        block: suspend () -> T,
        onSuccess: (T) -> Any?,
        onError: (Exception) -> Any?
    ): Job = launchWithCallbacks(scope, block, onSuccess, onError)

    fun <T> bindSourceV2(
        scope: CoroutineScope,
        request: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit
    ): Job = scope.launch(operation = request, success = onSuccess, failure = onError)
}

/** Runs [operation] in this scope; its result goes to [success], an exception to [failure]. */
fun <T> CoroutineScope.launch(
    operation: suspend () -> T,
    success: (T) -> Unit,
    failure: (Exception) -> Unit
): Job = launch {
    val result = try {
        operation()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failure(e)
        return@launch
    }
    success(result)
}

/** The same as [CoroutineScope.launch] with the scope passed first. */
fun <T> launch(
    scope: CoroutineScope,
    operation: suspend () -> T,
    success: (T) -> Unit,
    failure: (Exception) -> Unit
): Job = scope.launch(operation, success, failure)
