package com.alsatra.wellsitenavigatorusa.core.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The [DispatcherProvider] the application component hands to every use case and repository:
 * Dispatchers.Default, Dispatchers.IO and the main-thread dispatcher.
 */
class DefaultDispatcherProvider(
    val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
) : DispatcherProvider {
    override val default: CoroutineDispatcher get() = defaultDispatcher
    override val io: CoroutineDispatcher get() = ioDispatcher
    override val main: CoroutineDispatcher get() = mainDispatcher
    val computationDispatcher: CoroutineDispatcher get() = defaultDispatcher
}
