package com.alsatra.wellsitenavigatorusa.presentation.map

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hands on the field's text as a string, on each change and after it. */
interface TextWatcherCallback : TextWatcher {
    fun afterTextChanged(s: String)

    fun onTextChange(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChange(s.toString())

    override fun afterTextChanged(s: Editable?) = afterTextChanged(s.toString())
}
