package com.alsatra.wellsitenavigatorusa.presentation.map.watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.map.validation.Navigation

/**
 * Watches one field of the new-user-info pop-up: reports whether its text is valid, then enables
 * the confirm button only while every field of the form is valid.
 */
class QueryTextWatcher(
    private val field: WellsiteEditText,
    private val isValid: (String) -> Boolean,
    private val onValidated: (Boolean) -> Unit,
    private val confirmButton: View,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        onValidated(isValid(field.text.toString()))
        val enabled = Navigation.isFirstEnabled && Navigation.isSecondEnabled && Navigation.isThirdEnabled
        confirmButton.isEnabled = enabled
        confirmButton.setBackgroundResource(
            if (enabled) R.drawable.button_blue_rounded else R.drawable.button_grey_rounded
        )
    }
}
