/*
 * Shows the first and last name inputs of the signup flow and keeps them in step with the shared
 * signup view model. Each keystroke is pushed into the view model, which publishes one validity
 * flag per name. The fragment observes those flags and turns each one into the error look of the
 * matching input. Observers are registered before the binding exists and are dropped again in
 * onDestroyView.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPage
import app.databinding.FormBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.TextChangedWatcher
import onboarding.signup.handlers.SignupNextClickListener

class SignupNamesFragment : BaseSignupPageFragment() {
    override val page = SignupPage.NAMES
    lateinit var binding: FormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // LiveData delivers only once the view lifecycle is started, which comes after this method
        // returns, so binding is assigned by the time either callback runs.
        signupPagerViewModel.firstNameValid.observe(viewLifecycleOwner) {
            this.updateErrorState(binding.firstInput, it)
        }

        signupPagerViewModel.lastNameValid.observe(viewLifecycleOwner) {
            this.updateErrorState(binding.secondInput, it)
        }

        binding = FormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this page's observers on both flags when the view goes away, before a new view
        // registers fresh ones.
        signupPagerViewModel.firstNameValid.removeObservers(viewLifecycleOwner)
        signupPagerViewModel.lastNameValid.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstInput.state = WellsiteEditText.State.NO_ERROR
        binding.secondInput.state = WellsiteEditText.State.NO_ERROR
        binding.firstInput.addEditTextWatcher(TextChangedWatcher { signupPagerViewModel.updateFirstName(it) })
        binding.secondInput.addEditTextWatcher(TextChangedWatcher { signupPagerViewModel.updateLastName(it) })
        // The password and states pages pass 1 and 2 to the same listener class; 0 is this page's
        // value.
        binding.submitButton.setOnClickListener(SignupNextClickListener(this, 0))
    }

    fun updateErrorState(
        input: WellsiteEditText,
        isValid: Boolean?,
    ) {
        // Null counts as invalid just like false, so a flag that is not yet set still shows the
        // required-field error.
        if (isValid == true) {
            input.state = WellsiteEditText.State.NO_ERROR
            input.setErrorText("")
        } else {
            input.state = WellsiteEditText.State.ERROR
            input.setErrorText(getText(R.string.error_required))
        }
    }
}
