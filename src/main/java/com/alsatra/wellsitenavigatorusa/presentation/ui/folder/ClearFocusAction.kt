package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.ui.focus.g

internal class ClearFocusAction(
    private val receiver: g
) : () -> Unit {
    /**
     * Clears focus on the captured receiver each time this lambda runs.
     */
    override fun invoke() {
        // clearFocus with its default argument
        g.a(receiver)
    }
}
