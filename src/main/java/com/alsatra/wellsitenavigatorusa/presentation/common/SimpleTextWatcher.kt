/*
 * Gives each TextWatcher callback an empty default body, so implementers override only the ones
 * they need, such as afterTextChanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {}
}
