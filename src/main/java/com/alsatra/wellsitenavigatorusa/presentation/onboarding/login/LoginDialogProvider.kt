package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.app.Dialog
import helpers.FragmentHelper

/** Builds the login screen's loading dialog, hidden until the state asks for it. */
class LoginDialogProvider(
    val fragment: LoginFragmentV2,
    val branch: Int,
) : () -> Dialog? {
    override fun invoke(): Dialog? = FragmentHelper.showLoadingDialog(fragment).apply { dismiss() }
}
