/*
 * Sends the new password with the session token when the submit button is clicked, but only when
 * both validity flags are true.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.view.View
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.extensions.launchDataLoadCacheTimeOut
import com.alsatra.wellsitenavigatorusa.data.entities.auth.NewResetPasswordBody

class ResetPasswordClickListener(private val fragment: ResetNewPasswordModalFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        val sessionToken = fragment.args.value.sessionToken
        // A null flag means the field was never edited and counts as false, so the click does
        // nothing.
        if (viewModel.passwordValid.value == true && viewModel.passwordsMatch.value == true) {
            viewModel.loading.value = true
            // Both strings are non-null here, because each flag is set in the same watcher call
            // that stores its string.
            val body = NewResetPasswordBody(viewModel.password!!, viewModel.confirmPassword!!, sessionToken)
            // Handler 0 expects the Response and handler 1 the Exception; both switch loading back
            // off.
            viewModel.viewModelScope.launchDataLoadCacheTimeOut(
                { ApiServiceHolder.service.submitNewPassword("Cache-Control", body) },
                ResetNewPasswordResultHandler(viewModel, 0),
                ResetNewPasswordResultHandler(viewModel, 1))
        }
    }

}
