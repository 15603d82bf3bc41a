/*
 * Runs the sign-up email page. onCreate gets the view model. onCreateView observes its four
 * LiveData streams against the view lifecycle and wraps the inflated layout in a binding, which
 * onViewCreated wires to a text watcher and click listeners. Typed text updates emailValid, and
 * the sign-up button reads that flag before asking the view model to check the email. Google
 * sign-in results come back through onActivityResult and go to the same view model. onDestroyView
 * dismisses the dialog, drops the observers and clears the binding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FormBinding2 as FormBinding
import analytics.AnalyticsHelper as NavigationHintHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.TextChangedWatcher
import java.util.regex.Pattern

class SignupFragment : BaseFragment() {
    /**
     * A result reaches the Google sign-in branch of onActivityResult only when its request code
     * equals this value.
     */
    val googleSignInRequestCode = 900
    var dialog: Dialog? = null
    lateinit var viewModel: SignupViewModel
    /**
     * Only non-null from onCreateView until onDestroyView, so onViewCreated reaches it through
     * binding?.let.
     */
    var binding: FormBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult with ApiException's class throws that exception when sign-in failed,
                // so failures land in the catch and only their status code is logged.
                val account = task.getResult(ApiException::class.java)
                if (account != null)
                    viewModel.signUpWithGoogleAccount(account)
                else
                    Log.i("GoogleSignIn", "account is null")
            } catch (e: ApiException) {
                Log.i("GoogleSignIn", "signInResult: failed code = " + e.statusCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // re-creation; being lateinit, it must be set here before onCreateView reads it.
        viewModel = ViewModelProvider(this)[SignupViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observing with viewLifecycleOwner ties delivery to the view, so no callback arrives
        // after the view is gone.
        viewModel.emailValidityEvent.observe(viewLifecycleOwner, emailValidityObserver)
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, errorMessageObserver)
        viewModel.loadingState.observe(viewLifecycleOwner, loadingStateObserver)
        viewModel.emailCheckResult.observe(viewLifecycleOwner, emailCheckObserver)

        // The email page: toolbar holds the Google button, recyclerView the log-in button, editText
        // the email input and button the sign-up button.
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        binding = FormBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.sign_up_google_button),
            view.findViewById(R.id.sign_up_login_button),
            view.findViewById(R.id.sign_up_email_input),
            view.findViewById(R.id.sign_up_button),
            2
        )

        return binding?.root
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        viewModel.emailValidityEvent.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessageEvent.removeObservers(viewLifecycleOwner)
        viewModel.emailCheckResult.removeObservers(viewLifecycleOwner)
        // Cleared so the fragment holds no views while it waits without a view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            applyWindowInsetBottom(view)

            // The input starts with no error shown, whatever state it had before.
            val emailInput = binding.editText as WellsiteEditText
            emailInput.state = WellsiteEditText.State.NO_ERROR
            // The typed email is checked for an email's form as it changes.
            emailInput.addEditTextWatcher(TextChangedWatcher { text ->
                viewModel.emailValid.postValue(Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matcher(text.trim()).matches())
            })

            // Log in, and sign up with Google.
            binding.recyclerView.setOnClickListener(SignupClickListener(this, 0))
            // Listeners are told apart only by their second argument: 0 on the log-in button, 1 on
            // the Google button.
            binding.toolbar.setOnClickListener(SignupClickListener(this, 1))
            // The typed text is checked as an existing-user sign-up: isNewUser false and an empty
            // SignUpUser. Only an email of a valid form is checked; the press is logged either way.
            binding.button.setOnClickListener {
                if (viewModel.emailValid.value == true) {
                    // The text is trimmed here as the watcher trimmed it, so the checked address
                    // is the one that matched.
                    viewModel.checkValidEmailForSignUp(emailInput.text.toString().trim(), false, SignUpUser())
                }
                // Logged after the check is started, whether or not the email was valid.
                NavigationHintHelper.logEvent(EventType.SIGN_UP_CREATE_PRESSED) {}
            }
        }
    }

    /**
     * Navigation events (to login) and the email check's result (on to the next page) both carry
     * directions.
     */
    private val emailValidityObserver = SignupObserver(this, 0)

    private val errorMessageObserver = SignupObserver(this, 1)

    private val loadingStateObserver = SignupObserver(this, 2)

    /**
     * Built with the same arguments as emailValidityObserver, so email-check results get the same
     * handling as navigation events.
     */
    private val emailCheckObserver = SignupObserver(this, 0)
}
