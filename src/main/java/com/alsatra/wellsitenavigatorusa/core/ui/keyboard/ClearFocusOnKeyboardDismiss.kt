/*
 * Clears the current focus whenever the keyboard state reads closed.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

@Composable
fun ClearFocusOnKeyboardDismiss(
    focusManager: FocusManager,
    isKeyboardOpen: State<Boolean>
) {
    // Restarts on each change of the value, and also runs once on first composition.
    LaunchedEffect(isKeyboardOpen.value) {
        if (!isKeyboardOpen.value) {
            focusManager.clearFocus()
        }
    }
}
