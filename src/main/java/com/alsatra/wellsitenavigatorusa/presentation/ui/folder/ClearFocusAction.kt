/*
 * Wraps a FocusManager as a plain no-argument function, so calling the object clears focus.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(
    private val receiver: FocusManager
) : () -> Unit {
    override fun invoke() {
        // clearFocus with its default argument
        receiver.clearFocus()
    }
}
