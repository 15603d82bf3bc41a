/*
 * Draws the login screen from each LoginState and passes user input to LoginViewModelV2.
 * onCreateView copies the view model's state flow before the base class builds the view. onState
 * maps each state onto the loading dialog, an error toast and the error styling of the two inputs.
 * onViewCreated forwards any non-blank "ssoCode" argument, subscribes to three event streams, and
 * attaches click listeners and text watchers that each hold this fragment and an index.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.TextChangedWatcher
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.applyWindowInsetBottom
import app.util.sentinel.RouteListAction
import kotlinx.coroutines.flow.StateFlow

class LoginFragmentV2 : LoginFragmentBase<FragmentLoginBinding, LoginState, LoginViewModelV2>() {
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var stateFlow: StateFlow<LoginState>

    override val viewModel: LoginViewModelV2 by viewModels()
    /**
     * Built lazily on first access, so the first onState call creates it; if it is null, the show
     * and dismiss calls do nothing.
     */
    private val loadingDialog: Dialog? by lazy(LoginDialogProvider(this, 0))

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; results go to GoogleSignInResultCallback, which
     * holds this fragment.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GoogleSignInResultCallback(this)
    )
    override val bindingProvider: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentLoginBinding = FragmentLoginBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned before super.onCreateView, so it is already set while the base class builds the
        // view.
        stateFlow = viewModel.stateFlow
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onEffect(effect: RouteListAction) {
        // No effect is handled here; every effect goes to unhandledEffect.
        unhandledEffect(effect)
    }

    override fun onState(state: LoginState, binding: FragmentLoginBinding) {
        val b = binding

        // Runs on every emitted state, so repeated loading states call show again and every
        // non-loading state calls dismiss.
        if (state.isLoading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }

        // Errors go through the main executor on API 28 and up; older versions show them directly.
        state.error?.let { error ->
            val context = requireContext()
            // The main executor is only available from API 28 on
            if (Build.VERSION.SDK_INT >= 28) {
                context.mainExecutor.execute { Toast.makeText(context, error, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
            }
        }

        val emailError = state.emailError
        // A non-null error both switches the input to ERROR and sets its text, for example
        // "Invalid email"; null resets the input to DEFAULT and passes null as the text.
        b.loginEmailInput.state =
            if (emailError != null) WellsiteEditText.State.ERROR else WellsiteEditText.State.DEFAULT
        b.loginEmailInput.setErrorText(emailError)

        val passwordError = state.passwordError
        b.loginPasswordInput.state =
            if (passwordError != null) WellsiteEditText.State.ERROR else WellsiteEditText.State.DEFAULT
        b.loginPasswordInput.setErrorText(passwordError)
    }

    override fun onViewCreated(binding: FragmentLoginBinding) {
        val b = binding

        applyWindowInsetBottom(b.root)

        // A missing, empty or whitespace-only argument such as "  " is dropped, so SSOCodeReceived
        // is sent only for a real code.
        arguments?.getString("ssoCode")
            ?.takeIf { it.isNotBlank() }
            ?.let { ssoCode -> viewModel.onEvent(SSOCodeReceived(ssoCode)) }

        // All three streams share ChangeObserver with the value 14 and differ only in the handler
        // index, 0 to 2; binding them to viewLifecycleOwner ties them to the view's lifetime
        // rather than the fragment's.
        viewModel.navigationEvents.observe(viewLifecycleOwner, ChangeObserver(LoginFragmentHandler(this, 0), 14))
        viewModel.toastEvents.observe(viewLifecycleOwner, ChangeObserver(LoginFragmentHandler(this, 1), 14))
        viewModel.broadcastEvents.observe(viewLifecycleOwner, ChangeObserver(LoginFragmentHandler(this, 2), 14))

        // The five buttons get distinct listener indices from 0 to 4 on the same fragment.
        b.loginLoginButton.setOnClickListener(LoginClickListener(this, 2))
        b.loginForgotPassword.setOnClickListener(LoginClickListener(this, 3))
        b.loginSignUpButton.setOnClickListener(LoginClickListener(this, 4))
        b.loginGoogleButton.setOnClickListener(LoginClickListener(this, 0))
        b.loginSsoButton.setOnClickListener(LoginClickListener(this, 1))

        // The watcher handler indices 3 and 4 follow the observers' 0 to 2 on the same handler
        // class.
        b.loginEmailInput.addEditTextWatcher(
            TextChangedWatcher(LoginFragmentHandler(this, 3))
        )

        b.loginPasswordInput.addEditTextWatcher(
            TextChangedWatcher(LoginFragmentHandler(this, 4))
        )
    }


}
