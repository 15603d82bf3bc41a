/*
 * Compose helpers for a paged lazy list. AutoScrollToTop notes when its caller's keys change and,
 * once the paging refresh reaches NotLoading, hides a visible keyboard and jumps to the first
 * item. LaunchedListEditModeReset compares keys the same way, but it resets and scrolls at once.
 * Both seed the stored key list at first composition, so the first effect run finds no change. The
 * other helpers return derived booleans (empty, at top, first load) that recompute only when the
 * values they read change.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.list

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Scrolls the list back to the top after any of [scrollTriggerDependencies] changed,
 * once the paging data has been refreshed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AutoScrollToTop(
    listState: LazyListState,
    lazyPagingItems: LazyPagingItems<*>,
    saveState: (() -> Unit)?,
    vararg scrollTriggerDependencies: Any?,
) {
    val isImeVisible = WindowInsets.isImeVisible
    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardHider = remember(keyboardController) { keyboardController?.let { KeyboardDismissState(it) } }
    // With no keyboard controller, scroll-based dismissal is not set up and the later hide call is
    // skipped.
    if (keyboardHider != null) {
        dismissKeyboardOnScroll(listState, isImeVisible, keyboardHider) { saveState?.invoke() }
    }

    // This flag links the two effects: a key change sets it and a finished refresh consumes it,
    // and it survives recomposition.
    val shouldScrollToTop = remember { mutableStateOf(false) }
    // Seeded with the initial keys, so the effect's first launch sees equal lists and asks for no
    // scroll.
    val previousDependencies = remember { mutableStateOf(scrollTriggerDependencies.toList()) }
    LaunchedEffect(*scrollTriggerDependencies) {
        val dependencies = scrollTriggerDependencies.toList()
        // Lists compare element by element, e.g. keys ("a", 1) then ("b", 1) differ and request a
        // scroll.
        if (dependencies != previousDependencies.value) {
            previousDependencies.value = dependencies
            shouldScrollToTop.value = true
        }
    }

    // Restarts whenever the refresh state changes, so a key change made while refresh is Loading
    // waits here until a later NotLoading; an Error state leaves the flag set.
    LaunchedEffect(lazyPagingItems.loadState.refresh, keyboardHider) {
        if (shouldScrollToTop.value && lazyPagingItems.loadState.refresh is LoadState.NotLoading) {
            // Cleared before scrolling so that a later refresh with unchanged keys does not scroll
            // again.
            shouldScrollToTop.value = false
            // isImeVisible is the value read at the composition that launched this effect.
            if (isImeVisible) {
                keyboardHider?.keyboardController?.hide()
            }
            listState.scrollToItem(0)
        }
    }
}

@Composable
fun LazyPagingItems<*>.rememberIsEmpty(): State<Boolean> {
    val lazyPagingItems = this
    // Remembered per paging-items instance; derivedStateOf only notifies readers when the item
    // count crosses zero.
    return remember(lazyPagingItems) { derivedStateOf { lazyPagingItems.itemCount == 0 } }
}

@Composable
fun rememberIsAtTop(listState: LazyListState): State<Boolean> =
    remember(listState) {
        derivedStateOf {
            // Both values must be zero: item 0 scrolled by 40 pixels still reports false.
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

/** True while the first page is still loading and no item is shown yet. */
@Composable
fun rememberIsLoading(lazyPagingItems: LazyPagingItems<*>): State<Boolean> =
    remember(lazyPagingItems) {
        // An Error refresh, or a Loading refresh while cached items are shown, both give false.
        derivedStateOf { lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh is LoadState.Loading }
    }

/**
 * Each change of [keys] (a new search or list context) runs [onReset] and brings the list back to
 * its top, leaving edit mode; the first composition resets nothing.
 */
@Composable
fun LaunchedListEditModeReset(
    listState: LazyListState,
    pagingItems: LazyPagingItems<*>,
    onReset: () -> Unit,
    keys: Array<out Any?>,
) {
    // Seeded with the first keys so the initial effect run does not reset.
    val previousKeys = remember { mutableStateOf(keys.toList()) }
    LaunchedEffect(*keys) {
        val current = keys.toList()
        if (current != previousKeys.value) {
            previousKeys.value = current
            onReset()
            // Scrolling is skipped on an empty list; onReset still runs first.
            if (pagingItems.itemCount > 0) {
                listState.scrollToItem(0)
            }
        }
    }
}
