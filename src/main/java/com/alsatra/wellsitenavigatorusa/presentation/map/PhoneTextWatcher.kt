/*
 * Revalidates the phone field after every edit through the fragment's changePhoneViewModel,
 * switching the field between error and normal state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.text.Editable
import app.databinding.WellsiteFieldBinding
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher

class PhoneTextWatcher(private val fragment: MapFragment, private val holder: WellsiteFieldBinding) : SimpleTextWatcher {
    override fun afterTextChanged(phone: Editable?) {
        val viewModel = fragment.changePhoneViewModel
        val field = holder.fieldEdit
        // A null Editable reaches validate as the text "null" via toString.
        val resolution = viewModel.validate(phone.toString())
        if (resolution) {
            field.state = WellsiteEditText.State.NO_ERROR
            // Setting empty error text removes any hint shown by an earlier invalid entry.
            field.setErrorText("")
        } else {
            field.state = WellsiteEditText.State.ERROR
            field.setErrorText(viewModel.hint)
        }
    }
}
