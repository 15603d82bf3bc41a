/*
 * Collects the account password in the signup flow after the email arrives as navigation
 * arguments, which onCreate hands to the shared view model. The view is inflated by hand and
 * wrapped in a binding built from three looked-up child views. Each edit posts a length check to
 * the view model's dialogMessage, which this fragment also observes, and stores the raw text as
 * the password. errorEvent is observed through the same observer class with a different index.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.TextChangedWatcher
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPage
import app.databinding.SearchFormBinding2
import onboarding.signup.handlers.SignupNextClickListener
import onboarding.signup.handlers.SignupPasswordFragmentArgs
import onboarding.signup.handlers.SignupPasswordValidityObserver
import helpers.FragmentHelper

class SignupPasswordFragment : BaseSignupPageFragment() {
    override val page = SignupPage.PASSWORD
    val args by navArgs<SignupPasswordFragmentArgs>()
    lateinit var binding: SearchFormBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so the email is in the view
        // model before the password page draws.
        signupPagerViewModel.updateEmail(args.email, args.checkEmail)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        FragmentHelper.applyDefaultScreenMode(this)
        FragmentHelper.setWindowOption(this, true)
        signupPagerViewModel.dialogMessage.observe(viewLifecycleOwner, SignupPasswordValidityObserver(this, 0))
        signupPagerViewModel.errorEvent.observe(viewLifecycleOwner, SignupPasswordValidityObserver(this, 1))
        val view = inflater.inflate(R.layout.fragment_signup_password, container, false)
        // The layout root must be a ConstraintLayout or the cast throws; the child views come from
        // the ids of fragment_signup_password.
        binding = SearchFormBinding2(
            view as ConstraintLayout,
            view.findViewById(R.id.sign_up_password_input),
            view.findViewById(R.id.sign_up_password_next_button),
            view.findViewById(R.id.sign_up_password_toolbar),
            1
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signupPagerViewModel.errorEvent.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.dialogMessage.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Shared by the system back button and the toolbar navigation icon.
        val onBack = {
            FragmentHelper.hideKeyboard(this)
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Because it is tied to the fragment's lifecycle, the callback handles back presses only
        // while the fragment is at least started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressed = { onBack() })
        binding.toolbar.setNavigationOnClickListener { onBack() }
        binding.editText.state = WellsiteEditText.State.NO_ERROR
        binding.editText.addEditTextWatcher(TextChangedWatcher { text ->
            // The length check uses the trimmed text, yet the untrimmed text is stored as the
            // password.
            signupPagerViewModel.dialogMessage.postValue(text.trim().length >= 6)
            signupPagerViewModel.password = text
        })
        binding.actionButton.setOnClickListener(SignupNextClickListener(this, 1))
    }
}
