package com.alsatra.wellsitenavigatorusa.common.widgets

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the content view's layout for the soft keyboard: onShown gets the height in pixels that
 * the keyboard covers when it opens, onHidden runs when it closes. Null callbacks do nothing.
 */
class ContentLayoutListener(
    private val rootView: View,
    private val onShown: ((Int) -> Unit)?,
    private val onHidden: (() -> Unit)?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = rootView.rootView.height
        val coveredHeight = screenHeight - visibleFrame.bottom
        // More than 15% of the screen covered counts as an open keyboard.
        val shown = coveredHeight > screenHeight * 0.15
        if (shown != keyboardShown) {
            keyboardShown = shown
            if (shown) onShown?.invoke(coveredHeight) else onHidden?.invoke()
        }
    }
}
