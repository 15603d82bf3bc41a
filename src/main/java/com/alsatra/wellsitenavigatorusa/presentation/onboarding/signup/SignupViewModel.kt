/*
 * Keeps the sign-up page's state and runs the email check. checkValidEmailForSignUp raises
 * loadingState and launches the repository call in viewModelScope. A handler that keeps the email,
 * the isNewUser flag and the user takes the result. signUpWithGoogleAccount turns a Google account
 * into a SignUpUser and feeds the same check with isNewUser true, or reports a missing email
 * through errorMessageEvent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.alsatra.wellsitenavigatorusa.common.extensions.launchWithResult
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.EmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.EmailResponse
import retrofit2.Response

class SignupViewModel(private val app: Application) : AndroidViewModel(app)  {
    /**
     * Refers to the AuthRepository object itself, shared rather than made per view model.
     */
    val authRepository = AuthRepository

    val emailValidityEvent = SingleLiveEvent<Any>()
    val errorMessageEvent = SingleLiveEvent<String>()
    /**
     * Plain LiveData keeps its last value, so an observer added by a re-created view receives the
     * latest check result again.
     */
    val emailCheckResult = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    /** Whether the typed email has an email's form; the sign-up button only checks a valid one. */
    val emailValid = MutableLiveData<Boolean>()


    fun checkValidEmailForSignUp(
        email: String, isNewUser: Boolean, user: SignUpUser
    ) {
        val checkEmailBody = CheckEmailBody(email)
        // Setting value needs the main thread; it is set before the launch so the loading state
        // shows before the request starts.
        loadingState.value = true

        viewModelScope.launchWithResult(
            { authRepository.checkEmail(checkEmailBody) },
            EmailCheckResponseHandler(this, isNewUser, email, user, 0),
            SignupCallback(this, 0)
        )
    }

    fun signUpWithGoogleAccount(account: GoogleSignInAccount) {
        // The id token and the id are both required; if either is missing, only a log line results
        // and the user sees no error.
        if (account.idToken != null && account.id != null) {
            if (account.email != null) {
                // Missing given or family names become empty strings.
                val user = SignUpUser(
                    account.givenName ?: "",
                    account.familyName ?: "",
                    account.id,
                    account.idToken
                )
                // The email is known non-null from the check above.
                checkValidEmailForSignUp(account.email!!, true, user)
                return
            }
            // the Google account carries no email address
            errorMessageEvent.value = app.applicationContext.getString(2132083051)
            return
        }
        Log.i("GoogleSignIn", "account id or id token are null")
    }

    /**
     * Returns Retrofit's Response unchanged, so the caller must check its status and body itself.
     */
    suspend fun checkExistingEmail(body: EmailBody): Response<EmailResponse> {
        return ApiServiceHolder.service.submitEmail(
            "Cache-Control",
            body
        )
    }
}
