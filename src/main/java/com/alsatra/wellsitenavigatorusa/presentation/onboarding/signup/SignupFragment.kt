package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.model.SignUpUser
import databinding.FormBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.SwitchingClickListener
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher

class SignupFragment : BaseFragment() {
    /**
     * Request code passed when launching Google sign-in; onActivityResult matches it to pick out
     * that result from any other.
     */
    val googleSignInRequestCode = 900
    var dialog: Dialog? = null
    lateinit var viewModel: SignupViewModel
    var binding: FormBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the status
                // code is only logged and the user sees no message.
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
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this)[SignupViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observers are bound to viewLifecycleOwner, which exists here only because onCreateView
        // is running; they stop when the view is destroyed.
        viewModel.emailValidityEvent.observe(viewLifecycleOwner, emailValidityObserver)
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, errorMessageObserver)
        viewModel.loadingState.observe(viewLifecycleOwner, loadingStateObserver)
        viewModel.emailCheckResult.observe(viewLifecycleOwner, emailCheckObserver)

        binding = FormBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Dismissing the progress dialog before the view goes keeps it from outliving the view it
        // was shown over.
        dialog?.dismiss()
        dialog = null
        viewModel.emailValidityEvent.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessageEvent.removeObservers(viewLifecycleOwner)
        viewModel.emailCheckResult.removeObservers(viewLifecycleOwner)
        // Cleared so the destroyed view hierarchy is not held; every observer checks binding for
        // null before touching views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            view.applyWindowInsetBottom()

            binding.editText.state = WellsiteEditText.State.NO_ERROR
            binding.editText.addEditTextWatcher(SearchFieldTextWatcher(this))

            binding.recyclerView.setOnClickListener(SignupClickListener {
                hideKeyboard()
            })
            binding.toolbar.setOnClickListener(SignupClickListener {
                hideKeyboard()
            })
            // The typed text is checked as an existing-user sign-up: isNewUser false and an empty
            // SignUpUser.
            binding.button.setOnClickListener(SwitchingClickListener(binding) {
                viewModel.checkValidEmailForSignUp(binding.editText.text.toString(), false, SignUpUser())
            })
        }
    }

    /**
     * Only the empty and invalid email events switch the field into the error state; any other
     * event leaves it unchanged.
     */
    private val emailValidityObserver = Observer<Any> { event ->
        binding?.let { binding ->
            if (event == EmailCheckCallback.ValidationEmailError.EMPTY_EMAIL_ERROR) {
                binding.editText.state = WellsiteEditText.State.ERROR
                binding.editText.setErrorMessage(R.string.email_should_not_be_empty)
            } else if (event == EmailCheckCallback.ValidationEmailError.NOT_VALID_EMAIL) {
                binding.editText.state = WellsiteEditText.State.ERROR
                binding.editText.setErrorMessage(R.string.email_should_be_valid)
            }
        }
    }

    private val errorMessageObserver = Observer<String> { event ->
        binding?.let { binding ->
            showErrorMessage(WebResponseError.WebResponseError(null, event), binding.root)
        }
    }

    private val loadingStateObserver = Observer<Boolean> { isProcessing ->
        binding?.let {
            // showDialog receives the current dialog and returns the one to keep, so repeated
            // loading updates reuse one reference.
            dialog = isProcessing.showDialog(dialog)
        }
    }

    private val emailCheckObserver = Observer<Any> { event ->
        binding?.let {
            // A Pair carries its new-user flag in first; a non-Boolean first gives null, which
            // counts as not new below.
            val newUser = when (event) {
                is Pair<*, *> -> event.first as? Boolean
                is EmailCheckResult -> event.isNewUser
                else -> false
            }

            when (event) {
                is Pair<*, *> -> Unit
                is EmailCheckResult -> {
                    // Only an EmailCheckResult acts: a new user gets the error message, an
                    // existing one goes to the map screen.
                    if (newUser == true) showWebResponseErrorMessage() else navigate(R.id.wellSiteMapContainerActivity)
                }
            }
        }
    }
}
