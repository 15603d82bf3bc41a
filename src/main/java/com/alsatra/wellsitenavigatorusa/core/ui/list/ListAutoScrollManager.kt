package com.alsatra.wellsitenavigatorusa.core.ui.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Scrolls the list to the top the first time it shows loaded items, and again
 * after the observed dependencies change.
 * Requests a keyboard dismissal if the keyboard is open.
 */
@Composable
fun AutoScrollToTop(
    lazyPagingItems: LazyPagingItems<*>,
    listState: LazyListState,
    isKeyboardVisible: Boolean,
    keyboardController: KeyboardDismissState?,
    vararg scrollTriggerDependencies: Any?
) {
    // Starts empty, so with no dependencies the list compare never resets the trigger.
    var previousDependencies by remember { mutableStateOf<List<Any?>>(emptyList()) }
    var hasTriggeredScroll by remember { mutableStateOf(false) }

    // Resets the scroll trigger whenever the observed dependencies change
    LaunchedEffect(*scrollTriggerDependencies) {
        val newDependencyState = scrollTriggerDependencies.toList()

        // Compares values rather than identity, so reruns with equal values keep the trigger set.
        if (previousDependencies != newDependencyState) {
            hasTriggeredScroll = false
            previousDependencies = newDependencyState
        }
    }

    // Also keyed on the trigger flag, so resetting it reruns this check against the current load
    // state.
    LaunchedEffect(lazyPagingItems.loadState.refresh, lazyPagingItems.itemCount, hasTriggeredScroll) {
        if (!hasTriggeredScroll &&
            lazyPagingItems.loadState.refresh is LoadState.NotLoading &&
            lazyPagingItems.itemCount > 0
        ) {
            // Request keyboard dismissal if open
            if (isKeyboardVisible) {
                keyboardController?.dismissRequested = true
            }

            // The flag is set only after this suspending call returns, so a cancelled scroll is
            // retried on the next run.
            listState.scrollToItem(0)
            hasTriggeredScroll = true
        }
    }
}
