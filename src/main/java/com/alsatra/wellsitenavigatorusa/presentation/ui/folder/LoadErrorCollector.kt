package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.paging.N_2
import androidx.paging.compose.b_2

/**
 * Forwards the current Paging load error, if there is one, to [onError].
 */
internal fun collectLoadError(
    lazyPagingItems: b_2<*>,
    onError: ((Throwable) -> Unit)?
) {
    // Only an error load state carries a Throwable; loading or idle states fall through as null.
    val error = lazyPagingItems.d().c as? N_2
    if (error != null) {
        // The callback is optional, so an error with no listener is dropped silently.
        onError?.invoke(error.b)
    }
}
