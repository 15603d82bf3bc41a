/*
 * Hosts the new-password form: it creates the view model in onCreate, registers six observers on
 * the view model's LiveData in onCreateView, inflates the binding, and then in onViewCreated
 * attaches the two text watchers and the submit listener. Input text goes through
 * PasswordTextWatcher into the view model and comes back to the fields as errors through
 * ResetNewPasswordObserver. The submit button starts the request through
 * ResetPasswordClickListener. The binding, viewModel, args and dialog fields are read and written
 * directly by these helper classes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import androidx.navigation.NavArgsLazy
import app.databinding.FormBinding

class ResetNewPasswordModalFragment : BaseFragment() {

    lateinit var binding: FormBinding
    lateinit var viewModel: ResetNewPasswordViewModel
    /**
     * The sessionToken argument is built from requireArguments() on the first read of value, and
     * building it throws if the token is missing.
     */
    val args = NavArgsLazy(ResetNewPasswordModalFragmentArgs::class) { requireArguments() }
    /**
     * Set by observer branch 2 when loading becomes true, so that a later false value can dismiss
     * the same dialog.
     */
    var dialog : Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ResetNewPasswordViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        topContainer: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Values reach these observers only once viewLifecycleOwner is started, which happens
        // after binding is assigned below. The integer picks the branch in
        // ResetNewPasswordObserver.
        viewModel.passwordValid.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 0))
        viewModel.passwordsMatch.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 1))
        viewModel.loading.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 2))
        viewModel.successMessage.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 3))
        viewModel.errorMessage.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 4))
        viewModel.resetSucceeded.observe(viewLifecycleOwner, ResetNewPasswordObserver(this, 5))
        binding = FormBinding.inflate(inflater, topContainer, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.passwordValid.removeObservers(viewLifecycleOwner)
        viewModel.passwordsMatch.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.successMessage.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.resetSucceeded.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fun addPasswordTextObservers() {
            // Watcher 0 handles the password and watcher 1 the confirmation.
            binding.firstInput.addEditTextWatcher(PasswordTextWatcher(this, 0))
            binding.secondInput.addEditTextWatcher(PasswordTextWatcher(this, 1))
        }


        applyWindowInsetBottom(view)

        addPasswordTextObservers()
        binding.submitButton.setOnClickListener(ResetPasswordClickListener(this))
    }
}
