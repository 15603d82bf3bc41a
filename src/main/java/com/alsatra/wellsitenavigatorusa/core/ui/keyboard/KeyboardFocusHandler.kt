package com.alsatra.wellsitenavigatorusa.core.ui.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clears focus once the software keyboard is dismissed (the source form of
 * KeyboardFocusUtils.clearFocusOnKeyboardDismiss).
 */
@Composable
fun KeyboardFocusHandler() {
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    // Reading the inset inside composition makes this recompose whenever the keyboard
    // height changes.
    val keyboardHeight = WindowInsets.ime.getBottom(density)
    // The derived visibility state is rebuilt only when density or keyboard height
    // changes, or on first composition.
    // The keyboard counts as visible while its inset is positive
    val keyboardVisible = remember(density, keyboardHeight) { derivedStateOf { keyboardHeight > 0 } }
    // The effect is keyed on visibility, so it restarts on every show or hide transition.
    ClearFocusOnKeyboardDismiss(focusManager, keyboardVisible)
}
