/*
 * Drives the start-trial sign-up screen by sending user actions to a StartTrialSignupViewModel and
 * rendering what its LiveData streams emit. onCreate gets the view model, onCreateView registers
 * the observers and inflates the binding, and onViewCreated wires clicks, focus listeners, the
 * linked footer text and a layout listener. Navigation, loading dialogs, field errors and
 * broadcast events come back from the view model through those observers. A Google sign-in result
 * arrives in onActivityResult and is handed to the view model; onDestroyView dismisses the dialog,
 * detaches the observers and releases the binding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import helpers.FragmentHelper

import app.databinding.FragmentStartTrialSignupBinding

class StartTrialSignupFragment : BaseFragment() {

    /**
     * Holds the inflated binding only between onCreateView and onDestroyView; binding's getter
     * throws outside that window.
     */
    private var _binding: FragmentStartTrialSignupBinding? = null
    val binding: FragmentStartTrialSignupBinding get() = _binding!!

    /**
     * The loading dialog currently on screen, or null when none is shown.
     */
    var dialog: Dialog? = null
    /**
     * Must match the request code used when the Google sign-in activity is started, or its result
     * is ignored.
     */
    val googleSignInRequestCode = 900

    lateinit var viewModel: StartTrialSignupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StartTrialSignupViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // These observers are registered before the binding is inflated. LiveData only delivers
        // once the owner is started, which comes after onCreateView returns and _binding is set.
        viewModel.navigationEvent.observe(viewLifecycleOwner) naveEvent@{ event ->
            event ?: return@naveEvent

            // Any emitted value that is not a NavDirections makes this cast throw
            // ClassCastException.
            findNavController().navigate(event as androidx.navigation.NavDirections)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) errorsEvent@{ event ->
            event ?: return@errorsEvent

            StartTrialSignupCallback(this, 4).invoke(
                event.toString()
            )
        }
        viewModel.loading.observe(viewLifecycleOwner) loadingEvent@{ isLoading ->
            isLoading ?: return@loadingEvent
            // On false dismisses the current dialog and drops the reference, so only one loading
            // dialog is tracked at a time.
            dialog = if (isLoading) {
                FragmentHelper.showLoadingDialog(this)
            } else {
                dialog?.dismiss()
                null
            }
        }

        viewModel.emailValid.observe(viewLifecycleOwner) emailValidEvent@{ isValid ->
            isValid ?: return@emailValidEvent

            // Reacts to each emitted value, so a later valid result clears an error set by an
            // earlier invalid one.
            if (isValid) {
                binding.authEmail.clearAllErrors()
            } else {
                binding.authEmail.setError(R.string.err_invalid_email)
            }
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) passwordValidEvent@{ isValid ->
            isValid ?: return@passwordValidEvent

            if (isValid) {
                binding.authPassword.clearAllErrors()
            } else {
                binding.authPassword.setError(R.string.err_invalid_password)
            }
        }

        _binding = FragmentStartTrialSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view it was shown over.
        dialog?.dismiss()
        dialog = null

        viewModel.navigationEvent.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.emailValid.removeObservers(viewLifecycleOwner)
        viewModel.passwordValid.removeObservers(viewLifecycleOwner)
        viewModel.broadcastEvent.removeObservers(viewLifecycleOwner)

        // Cleared before super so nothing keeps the destroyed view hierarchy alive through the
        // binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all wiring when no binding exists, since every step below goes through it.
        if (_binding == null) return
        applyWindowInsetBottom(view)

        binding.authEmail.apply {
            setEditFocusListener(FieldFocusListener(binding, this@StartTrialSignupFragment, 0))
        }

        binding.authPassword.apply {
            setEditFocusListener(FieldFocusListener(binding, this@StartTrialSignupFragment, 1))
        }

        binding.termsOfService.apply {
            setOnClickListener { _ ->
                viewModel.onTermsOfServiceClicked()
            }
        }

        binding.privacyPolicy.apply {
            setOnClickListener { _ ->
                viewModel.onPrivacyPolicyClicked()
            }
        }

        binding.continueBtn.apply {
            setOnClickListener { _ ->
                viewModel.signUpByEmail(
                    binding.authEmail.text.toString(),
                    binding.authPassword.text.toString(),
                )
            }
        }

        binding.alreadyHaveAccount.setOnClickListener(SignupClickListener2(this, 1))

        // Values that match none of the three branches are ignored.
        viewModel.broadcastEvent.observe(viewLifecycleOwner) {
            when (it) {
                is StartTrialSignupBroadcastEvent.AppleAuth -> {
                    it.onError(UnsupportedOperationException("Apple sign-in is not available on Android"))
                }
                is StartTrialSignupBroadcastEvent.GoogleAuth -> {
                    SignupClickListener2(this, 0).onClick(null)
                }
                is Intent -> requireActivity().sendBroadcast(it)
            }
        }

        binding.apply {
            val fullTextToSpannable = getString(R.string.auth_start_trial_terms)

            val spannableString = SpannableString(fullTextToSpannable)
            spannableString.setLinkSpan(
                fullTextToSpannable,
                "https://www.appvendor.example/terms-of-service/",
                R.string.auth_terms_of_service_text
            )
            spannableString.setLinkSpan(
                fullTextToSpannable,
                "https://www.appvendor.example/privacy-policy/",
                R.string.auth_privacy_policy_text
            )

            footerText.text = spannableString
            // Without a link movement method, the link spans would render but not respond to taps.
            footerText.movementMethod = LinkMovementMethod.getInstance()

            // scrollContainer is nullable, so layouts without it skip the layout listener.
            scrollContainer?.apply {
                val child = getChildAt(0)
                viewTreeObserver.addOnGlobalLayoutListener(
                    SignupScrollListener(
                        this,
                        this@StartTrialSignupFragment,
                        child
                    )
                )
            }
        }
    }

    // Turns the text of the given string resource inside fullText into a link to url.
    private fun SpannableString.setLinkSpan(fullText: String, url: String, @StringRes resId: Int) {
        // Only the first occurrence of the resource text is linked. For example, with "Agree to
        // Terms and Privacy" and "Terms", start is 9 and end is 14.
        val str = getString(resId)
        // If the text is not found, indexOf gives -1 and setSpan throws for the negative start.
        val startIdx = fullText.indexOf(str)
        val endIdx = startIdx + (str.count())
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        this.setSpan(
            LinkSpan(url, this@StartTrialSignupFragment),
            startIdx, endIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun WellsiteEditText.clearAllErrors() {
        // Resetting both the state and the text is needed, because setError changes both.
        state = WellsiteEditText.State.DEFAULT
        setErrorText("")
    }

    private fun WellsiteEditText.setError(@StringRes resId: Int) {
        state = WellsiteEditText.State.ERROR
        setErrorText(getString(resId))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == googleSignInRequestCode) {
            // getResult throws ApiException when sign-in failed or was cancelled, so that case
            // only logs the status code. A null account also only logs, and just a non-null
            // account reaches the view model.
            val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val signInAccount = signInResult.getResult(ApiException::class.java)
                if (signInAccount == null) {
                    Log.i("GoogleSignIn", "account is null")
                    return
                }

                viewModel.handleGoogleSignIn(signInAccount)
            } catch (e: ApiException) {
                Log.i("GoogleSignIn", "signInResult: failed code = ${e.statusCode}")
            }
        }
    }
}
