package com.alsatra.wellsitenavigatorusa.core.common.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

/**
 * Extension that converts any [Flow] into a one that never completes with an exception.
 * [catchAndLog] does NOT emit a fallback value; failures are logged under [tag].
 */
fun <T> Flow<T>.catchAndLog(tag: String): Flow<T> = catch { ex ->
    Timber.tag(tag).e("Flow collection failed -- ${ex.message}")
}
