/*
 * Handles the reset button click by reading the trimmed text from the binding's titleView. Only
 * when the fragment's view model reports the email as valid does it pass the text to
 * resetPasswordApiCall; otherwise it shows a long toast from a string resource and stops.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password

import android.widget.Toast
import android.os.Build
import android.view.View
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import app.databinding.ItemLoadingBinding

class ResetClickListener(
    val binding: ItemLoadingBinding,
    val fragment: ResetPasswordFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val enteredEmail = (binding.titleView as WellsiteEditText).text.toString().trim()
        val viewModel = fragment.viewModel
        // A null value counts as invalid; emailValid holds null until something sets it.
        val validEmail = viewModel.emailValid.value ?: false
        if (!validEmail) {
            val validateMessage = fragment.getString(2132083048)
            val context = fragment.requireContext()
            // Below API 28 the warning is shown directly; either way the method returns, so an
            // invalid email never reaches the view model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                context.mainExecutor.execute { Toast.makeText(context, validateMessage, Toast.LENGTH_LONG).show() }
            else
                Toast.makeText(context, validateMessage, Toast.LENGTH_LONG).show()
            return
        }

        viewModel.resetPasswordApiCall(enteredEmail)
    }
}
