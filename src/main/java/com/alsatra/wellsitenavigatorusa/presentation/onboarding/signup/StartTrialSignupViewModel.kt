/*
 * Drives the start-trial signup flow: it validates the entered email and password, asks the server
 * whether the address is free, and creates the account either with a password or with Google ids.
 * Results go back to the screen through LiveData fields for loading, navigation, errors and
 * broadcasts, and through observer fields that the requests call. The steps share state in _email,
 * password, googleId and socialToken, which must be set before signUp reads them. After signup or
 * login, requestLocationPermission posts a permission broadcast and the home-page navigation. The
 * view model is also the billing purchase listener, which only logs updates.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import api3.ApiServiceHolder
import app.billing.BillingUseCase
import billing.BillingCallback
import app.navigation.actions.ActionGlobalWebViewFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.SwitchLambda
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupType
import logging.AppLog
import kotlinx.coroutines.launch
import social.SocialAuthData
import usstates.UsStates
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class StartTrialSignupViewModel(app: Application) : AndroidViewModel(app),
    PurchasesUpdatedListener {

    val app = app
    val billingHelper = BillingUseCase(app)
    /**
     * Holds a valid address or blank after validateEmail, the user's address after
     * messageObserver, and blank after a successful signup; reading it before any assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var _email: String
    /**
     * Stored as typed by validatePassword, even when too short; only a regular signup sends it.
     */
    private var password: String? = null
    /**
     * A non-null googleId sends signUp to the Google endpoint and stops loginObserver from
     * requesting location permission.
     */
    var googleId: String? = null
    var socialToken: String? = null
    val repository = AuthRepository
    val gson: Gson = Gson()
    val wellsitePreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences(
            "wellsite_preferences",
            Context.MODE_PRIVATE
        )

   val persistentPreferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_persistent_preferences",
        Context.MODE_PRIVATE
    )

    val navigationEvent = SingleLiveEvent<Any>()
    val errorMessage = SingleLiveEvent<Any>()
    val emailValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val broadcastEvent = SingleLiveEvent<Any>()

    /**
     * Only GoogleSignInAccount values are acted on; anything else is ignored.
     */
    val accountObserver =
        Observer<Any> { data ->
            if (data is GoogleSignInAccount) handleGoogleSignIn(data)
        }

    /**
     * Login data records the user's email, then starts the billing check.
     */
    val messageObserver =
        Observer<Any> { data ->
            if (data is AuthData) {
                _email = data.user.email
                manageSubscriptionPopUpAfterLogin()
            }
        }

    /**
     * Passed as the last callback of signUp's request; it only clears the loading flag.
     */
    val signupResultObserver =
        Observer<Any> {
             loading.value = false
        }

    /**
     * Stores the login data on the application, and for a login without googleId continues to the
     * home page.
     */
    val loginObserver =
        Observer<Any> { data ->
            loading.value = false
            if (data is AuthData) {
                (app as WellsiteApplication).authData = data
                if (googleId == null) requestLocationPermission()
            }
        }

    val billingObserver = Observer<Boolean> { }

    val signupObserver =
        Observer<Any> {
            loading.value = false
        }

    /**
     * Every value is cast to SignupResponse, so only such replies may be passed in.
     */
    val emailObserver =
        Observer<Any> { data ->
            data as SignupResponse
            loading.value = false
            // A successful reply moves on to the signup form; otherwise it stays on this screen.
            if (data.success) navigationEvent.value = ActionOnlyNavDirections(R.id.action_startTrialSignupFragment_to_signupFragment)
        }

    val permissionObserver =
        Observer<Any> { }

     fun signUp() {
        val packagemanager = app.applicationContext.packageManager
        val apkname = app.applicationContext.packageName
        // Epoch milliseconds of the first install, compared below with a fixed cut-off.
        val installtime = packagemanager.getPackageInfo(apkname, 0).firstInstallTime
        val installDate = Date(installtime)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 2020)
        // Calendar months start at zero, so 1 is the second month; hours and minutes keep the
        // current time of day.
        calendar.set(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 17)
        val appReleaseDate = calendar.time
        // A missing preference reads as 0, and the elvis covers a null result.
        val oldAppCredits =
            PreferenceHelper.get<Int>(wellsitePreferences, PreferenceHelper.Key.USER_OLD_APP_CREDITS, 0)
                ?.toInt() ?: 0
        // Installs from the release date on without credits from the old app count as new users
        val userType: UserType =
            if (installDate >= appReleaseDate && oldAppCredits <= 0) UserType.NEW else UserType.LEGACY_USA

        // The body lists every state id; password or Google ids are added inside the request
        // according to the signup type.
        val signupBody = SignupBody(
            email = _email,
            password = null,
            firstName = null,
            lastName = null,
            phoneNumber = null,
            states = UsStates.states.map { it.id }.toMutableList(),
            roles = null,
            otherRole = null,
            source = null,
            otherSource = null,
            platform = "Android",
            employer = null,
            language = "English",
            country = "United States",
            facebookId = null,
            googleId = null,
            socialToken = null,
            userType = userType.value
        )

        // Cleared again by signupResultObserver or by requestLocationPermission.
        loading.value = true

        launchRequest(
            viewModelScope,
            {
                // The presence of googleId alone picks the endpoint; socialToken is sent as it
                // stands.
                val signupType = when {
                    googleId == null -> {
                        SignupType.REGULAR
                    }
                    else -> {
                        SignupType.GOOGLE
                    }
                }

                val result = when (signupType) {
                    SignupType.REGULAR -> {
                        signupBody.password = password
                        ApiServiceHolder.service.signup(
                            "Cache-Control",
                            signupBody
                        )
                    }
                    SignupType.GOOGLE -> {
                        signupBody.socialToken = socialToken
                        signupBody.googleId = googleId
                        ApiServiceHolder.service.signupWithGoogle(
                            "Cache-Control",
                            signupBody
                        )
                    }
                }

                AppLog.logInfo("StartTrialSignupViewModel", "Signup with type - $signupType")
                return@launchRequest result
            },
            {
                // The new account's session and profile are stored (or the refusal shown) as SwitchLambda case 7 does.
                SwitchLambda(7, this, signupBody).invoke(it)
                // Only a SignupResponse body triggers the next steps; any other body leaves _email
                // and the screen unchanged.
                if (it.body() is SignupResponse) {
                    _email = ""
                    // Signed in, the new user goes on to the tabs shell, where the subscription gate stands.
                    requestLocationPermission()
                }
            },
            {
                signupResultObserver.onChanged(it)
            }
        )
    }

     fun validateEmail(email: String) {
        val pattern =
            Pattern.compile("[A-Z0-9a-z’._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,64}")
        val matcher = pattern.matcher(email)
        emailValid.value = matcher.matches()
        // Invalid input clears _email rather than keeping the last valid address.
        if (!matcher.matches()) this._email = "" else this._email = email
    }

    fun validatePassword(password: String) {
        // Surrounding spaces don't count toward the six characters, yet the untrimmed text is
        // stored: " abc " fails, "abcdef" passes.
        passwordValid.value = password.trim().length >= 6
        this.password = password
    }

    /**
     * Raises loading and checks the address through the repository; isNewUser and socialAuthData
     * go to the case-1 response handler, which decides the next step.
     */
    fun checkValidEmailForSignUp(
        email: String,
        isNewUser: Boolean,
        socialAuthData: SocialAuthData?
    ) {
        val body = CheckEmailBody(email)
        loading.value = true

        launchRequest(
            viewModelScope,
            { repository.checkEmail(body) },
            // A free address signs up at once (a Google one with its ids); a taken one shows the error.
            EmailCheckResponseHandler(this, isNewUser, email, socialAuthData, 1),
            { signupObserver.onChanged(it) }
        )
    }

    /** The continue button: both fields must be valid before the email is checked. */
    fun signUpByEmail(email: String, password: String) {
        validateEmail(email.trim())
        validatePassword(password)
        // Both LiveData values were set just above, so they reflect this call's input.
        if (emailValid.value == true && passwordValid.value == true) {
            checkValidEmailForSignUp(_email, false, null)
        } else {
            errorMessage.value = "Please fill all the fields."
        }
    }

    /**
     * Both policy links open in the web view fragment through navigationEvent.
     */
    fun onTermsOfServiceClicked() {
        navigationEvent.value = ActionGlobalWebViewFragment("https://www.appvendor.example/terms-of-service/")
    }

    fun onPrivacyPolicyClicked() {
        navigationEvent.value = ActionGlobalWebViewFragment("https://www.appvendor.example/privacy-policy/")
    }

    fun handleGoogleSignIn(account: GoogleSignInAccount) {
        // Without an id token and account id only a log line is written; with both but no email an
        // error message is shown; with all three the email is checked as a new Google user.
        if(account.idToken != null && account.id != null) {
            if(account.email != null) {
                account.givenName
                account.familyName
                checkValidEmailForSignUp(account.email!!, true,
                    SocialAuthData(account.id, account.idToken)
                )
            }
            else errorMessage.setValue(app.applicationContext.getString(R.string.sociallogin_something_went_wrong))
        }
        else Log.i("GoogleSignIn", "account id or id token are null")
    }

    /**
     * Uses postValue, so it can run on any thread; the intent and the home-page navigation reach
     * observers later, on the main thread.
     */
    fun requestLocationPermission() {
        loading.postValue(false)
        val intent = Intent("BROADCAST_CHECK_LOCATION_PERMISSION")
        broadcastEvent.postValue(intent)
        navigationEvent.postValue(ActionOnlyNavDirections(R.id.open_homepage))
    }

    /**
     * Purchase updates are only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d(
            "BillingClient",
            "onPurchasesUpdated() BillingResult=[" + billingResult + "] Purchase=[" + purchases + "]")
    }

    /**
     * Connects billing in viewModelScope, turning "no subscriptions" into false and an unexpected
     * subscription into true on billingObserver, and passes this view model, the purchase
     * listener, along.
     */
    fun manageSubscriptionPopUpAfterLogin() {
        viewModelScope.launch {
            billingHelper.startConnection(
                object : BillingCallback {
                    override fun onNoSubscriptionsFound() = billingObserver.onChanged(false)
                    override fun onUnexpectedSubscription() = billingObserver.onChanged(true)
                },
                this@StartTrialSignupViewModel
            )
        }
    }
}
