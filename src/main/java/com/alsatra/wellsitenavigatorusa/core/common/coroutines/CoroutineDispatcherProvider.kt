/*
 * Supplies the concrete dispatchers behind DispatcherProvider, so callers or tests choose the
 * threads for default, io and main; runOnDefault, runOnIO and the runCatching helpers reach these
 * dispatchers through the switch methods below.
 */
package com.alsatra.wellsitenavigatorusa.core.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * [DispatcherProvider] that runs blocks on the dispatchers it is given.
 */
class CoroutineDispatcherProvider(
    val dispatcherDefault: kotlinx.coroutines.CoroutineDispatcher,
    val dispatcherIO: kotlinx.coroutines.CoroutineDispatcher,
    val dispatcherMain: kotlinx.coroutines.CoroutineDispatcher,
) : DispatcherProvider {
    /**
     * Each getter returns its constructor value, so default and dispatcherDefault name the same
     * dispatcher.
     */
    override val default get() = dispatcherDefault
    override val io get() = dispatcherIO
    override val main get() = dispatcherMain

    override suspend fun <T> switchToDefault(block: suspend CoroutineScope.() -> T): T {
        return withContext(dispatcherDefault) { block() }
    }

    override suspend fun <T> switchToIO(block: suspend CoroutineScope.() -> T): T {
        return withContext(dispatcherIO) { block() }
    }
}
