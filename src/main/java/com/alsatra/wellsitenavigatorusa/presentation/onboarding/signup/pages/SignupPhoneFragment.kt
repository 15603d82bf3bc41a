/*
 * Collects the phone number in the signup flow, optionally prefilled from navigation arguments
 * that may carry the email, the names, a googleId and a social token. onCreate copies each
 * non-null argument into the shared view model and leaves the current value in place when an
 * argument is null. The view picks a compact or default screen mode by height and observes the
 * selected source and errors. It also wires two text watchers and two buttons, whose handler
 * classes take this fragment and an index.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPage
import app.databinding.SignupPhoneBinding
import onboarding.signup.handlers.SignupPhoneClickListener
import onboarding.signup.handlers.SignupPhoneFragmentArgs
import onboarding.signup.handlers.SignupSourceObserver
import onboarding.signup.handlers.SignupPhoneTextWatcher
import helpers.FragmentHelper

class SignupPhoneFragment : BaseSignupPageFragment() {
    override val page = SignupPage.PHONE
    val args by navArgs<SignupPhoneFragmentArgs>()
    lateinit var binding: SignupPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the password page, which passes args.checkEmail, this page always stores the
        // email with the second flag false.
        args.email?.let { signupPagerViewModel.updateEmail(it, false) }
        args.firstName?.let { signupPagerViewModel.firstName = it }
        args.lastName?.let { signupPagerViewModel.lastName = it }
        args.googleId?.let { signupPagerViewModel.googleId = it }
        args.socialToken?.let { signupPagerViewModel.socialToken = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // Screens shorter than 600dp get the compact mode.
        if ((context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.density).toInt() < 600) {
            FragmentHelper.applySmallScreenMode(this)
        } else {
            FragmentHelper.applyDefaultScreenMode(this)
        }
        signupPagerViewModel.selectedSource.observe(viewLifecycleOwner, SignupSourceObserver(this, 0))
        signupPagerViewModel.errorEvent.observe(viewLifecycleOwner, SignupSourceObserver(this, 1))
        binding = SignupPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signupPagerViewModel.selectedSource.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.errorEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.wellsiteEditText.addEditTextWatcher(SignupPhoneTextWatcher(this, 0))
        binding.editText.addTextChangedListener(SignupPhoneTextWatcher(this, 1))
        // Starts the input without an error each time a view is created.
        binding.wellsiteEditText.state = WellsiteEditText.State.NO_ERROR
        // secondButton gets index 0 and firstButton gets index 1, so the button names run opposite
        // to the indices.
        binding.secondButton.setOnClickListener(SignupPhoneClickListener(this, 0))
        binding.firstButton.setOnClickListener(SignupPhoneClickListener(this, 1))
    }
}
