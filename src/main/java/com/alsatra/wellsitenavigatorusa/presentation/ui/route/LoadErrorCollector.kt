package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Forwards the current Paging load error, if there is one, to [onError].
 */
internal fun collectLoadError(
    lazyPagingItems: LazyPagingItems<*>,
    onError: ((Throwable) -> Unit)?
) {
    // Only an error load state carries a Throwable; loading or idle states fall through as null.
    val error = lazyPagingItems.loadState.refresh as? LoadState.Error
    if (error != null) {
        // The callback is optional, so an error with no listener is dropped silently.
        onError?.invoke(error.error)
    }
}
