package com.alsatra.wellsitenavigatorusa.common.extensions

import androidx.annotation.StringRes
import com.alsatra.wellsitenavigatorusa.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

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

    /** Unlike the others, hands the result over on the main thread: the logout's callbacks set LiveData values. */
    fun <T> launch(
        coroutineScope: CoroutineScope,
        asyncBlock: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit
    ): Job = CoroutineScope(coroutineScope.coroutineContext + Dispatchers.Main)
        .launch(operation = asyncBlock, success = onSuccess, failure = onError)

    fun <T> launchSafely(
        scope: CoroutineScope,
        block: suspend () -> T,
        onSuccess: (T) -> Any?,
        onError: (Exception) -> Any?
    ): Job = launchWithCallbacks(scope, block, onSuccess, onError)

    /** Runs [request] on the IO dispatcher (its callers' Places look-ups block until answered). */
    fun <T> bindSourceV2(
        scope: CoroutineScope,
        request: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit
    ): Job = scope.launch(operation = { withContext(Dispatchers.IO) { request() } }, success = onSuccess, failure = onError)

    /** A failure reaches [onError] as its text resource, its HTTP status (if any) and its message. */
    fun <T> launchRequest(
        scope: CoroutineScope,
        action: suspend () -> T,
        onSuccess: (T) -> Any?,
        onError: (errorType: Int, statusCode: Int?, errorMessage: String?) -> Unit
    ): Job = scope.launch(action, { onSuccess(it) }, { onError(errorText(it), (it as? HttpException)?.code(), it.message) })
}

/** The text resource that tells the user about [e]: a connection failure or any other error. */
@StringRes
fun errorText(e: Exception): Int =
    if (e is IOException) R.string.err_generic_internet_try_later else R.string.error_something_went_wrong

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
@JvmName("launchIn")
fun <T> launch(
    scope: CoroutineScope,
    operation: suspend () -> T,
    success: (T) -> Unit,
    failure: (Exception) -> Unit
): Job = scope.launch(operation, success, failure)

/** Runs [action] in [scope]; a failure reaches [onError] as the text resource that describes it. */
fun <T> launchRequest(
    scope: CoroutineScope,
    action: suspend () -> T,
    onSuccess: (T) -> Any?,
    onError: (Int) -> Unit
): Job = scope.launch(action, { onSuccess(it) }, { onError(errorText(it)) })

@JvmName("launchRequestIn")
fun <T> CoroutineScope.launchRequest(
    request: suspend () -> T,
    onSuccess: (T) -> Any?,
    onFailure: (Exception) -> Unit
): Job = launch(request, { onSuccess(it) }, onFailure)

fun <T> CoroutineScope.launchWithResult(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit
): Job = launch(block, onSuccess, onError)

fun <T> CoroutineScope.launchApiCall(
    callback: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit
): Job = launch(callback, onSuccess, onError)

fun <T> CoroutineScope.runApiCall(
    call: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit
): Job = launch(call, onSuccess, onError)

fun <T> CoroutineScope.launchDataLoadCacheTimeOut(
    load: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit
): Job = launch(load, onSuccess, onError)

/** Runs [io] on the IO dispatcher; its result goes to [main] and an exception to [error], in this scope's context. */
fun <T> CoroutineScope.launchAsync(
    io: suspend () -> T,
    main: (T) -> Unit,
    error: (Exception) -> Unit
): Job = launch({ withContext(Dispatchers.IO) { io() } }, main, error)
