package com.alsatra.wellsitenavigatorusa.presentation.common

import android.text.Editable

/**
 * Hands the whole text to [callback] once per change, after it has changed (the case of the
 * merged text watcher that took a String callback).
 */
class TextChangedWatcher(private val callback: (String) -> Unit) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        callback(s.toString())
    }
}
