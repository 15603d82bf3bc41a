package com.alsatra.wellsitenavigatorusa.core.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Coroutine scopes on the dispatchers of [dispatcherProvider].
 *
 * Scopes are created lazily on first use.
 * A [SupervisorJob] keeps a single child failure from cancelling its siblings.
 */
class LazyDispatchers(
    val dispatcherProvider: CoroutineDispatcherProvider,
) {

    /**
     * Each scope gets its own SupervisorJob, so cancelling one scope's job leaves the other two
     * untouched.
     */
    val defaultScope: CoroutineScope by lazy {
        CoroutineScope(dispatcherProvider.dispatcherDefault + SupervisorJob())
    }

    /**
     * Nothing here cancels these scopes; anything launched in them lives as long as this object.
     */
    val ioScope: CoroutineScope by lazy {
        CoroutineScope(dispatcherProvider.dispatcherIO + SupervisorJob())
    }

    val mainScope: CoroutineScope by lazy {
        CoroutineScope(dispatcherProvider.dispatcherMain + SupervisorJob())
    }
}
