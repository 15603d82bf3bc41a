/*
 * Hides the soft keyboard when a list scroll starts while the keyboard is visible, then reports
 * the dismissal through a callback.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun dismissKeyboardOnScroll(
    listState: LazyListState,
    isKeyboardVisible: Boolean,
    dismissKeyboardOnScrollController: KeyboardDismissState,
    onKeyboardDismissed: () -> Unit
) {
    // Lets the long-lived effect read the latest visibility without restarting.
    val keyboardVisibleState = rememberUpdatedState(isKeyboardVisible)
    LaunchedEffect(listState) {
        // Pairing both values with distinctUntilChanged runs the check only when scrolling or
        // visibility changes, not on every snapshot.
        snapshotFlow { listState.isScrollInProgress to keyboardVisibleState.value }
            .distinctUntilChanged()
            .collect { (isScrolling, keyboardVisible) ->
                // Hide the keyboard once the user scrolls while it is shown
                if (isScrolling && keyboardVisible) {
                    dismissKeyboardOnScrollController.keyboardController.hide()
                    onKeyboardDismissed()
                }
            }
    }
}
