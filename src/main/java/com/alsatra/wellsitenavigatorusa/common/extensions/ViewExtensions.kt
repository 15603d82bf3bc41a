package com.alsatra.wellsitenavigatorusa.common.extensions

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.WindowInsets
import android.widget.Toast

/**
 * Calls [block] with the insets each time they are dispatched to this view, together with the
 * padding the view had when this was called, so repeated dispatches do not stack.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { v, insets ->
        block(v, insets, initialPadding)
        insets
    }
    requestApplyInsetsWhenAttached()
}

/** The same as [doOnApplyWindowInsets]. */
fun View.applyInitialPadding(block: (View, WindowInsets, InitialPadding) -> Unit) =
    doOnApplyWindowInsets(block)

/** Asks for the insets now when attached, else once the view is attached. */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/** Shows [message] briefly. */
fun showMessage(message: String, context: Context) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] in a dialog that the user closes with OK. */
fun Context.okMessage(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/** Calls [action] when this view is clicked twice within [timeoutMillis]; a single tap does nothing. */
fun View.setOnDoubleClickListener(timeoutMillis: Long = 300L, action: () -> Unit) {
    var lastClickAt = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickAt <= timeoutMillis) {
            lastClickAt = 0L
            action()
        } else {
            lastClickAt = now
        }
    }
}
