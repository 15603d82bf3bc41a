package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.actions.ActionGlobalWebViewFragment

/**
 * A link in the sign-up page's footer text: a tap opens its url in the app's web view screen.
 */
class LinkSpan(
    private val url: String,
    private val fragment: Fragment,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.findNavController().navigate(ActionGlobalWebViewFragment(url))
    }
}
