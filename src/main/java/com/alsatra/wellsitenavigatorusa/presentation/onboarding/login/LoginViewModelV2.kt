/*
 * Runs the login screen. It keeps email and password input in LoginState, validates and submits
 * email logins, and completes Google and SSO sign-ins. Every successful path ends in
 * handleLoginSuccess. That method saves the session, logs analytics, fetches subscription, profile
 * and feature data in that order, then emits a broadcast and a navigation event. One-shot UI
 * effects go out through three SingleLiveEvent streams, while fields, loading flag and errors live
 * in the BaseViewModel state flow. loginType is shared mutable state: it must be set before
 * login() runs, because it picks the login call and is passed into saving and analytics.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.content.Intent
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.R
import analytics.tracking.AnalyticsTracker
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SharedInstance
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.SsoAuthHelper
import com.alsatra.wellsitenavigatorusa.common.utils.launchGoogleSignIn
import com.alsatra.wellsitenavigatorusa.core.domain.auth.SSOMobileLoginUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.ClearSSOLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.sync.recording.RecordingSync
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain.common.EventType
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginData
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user_feature.UserFeature
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.PostLoginDataLoader
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.TrackDBLayersUseCase
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import kotlinx.coroutines.launch
import app.auth.SsoError
import app.auth.SsoLoginResponse
import app.auth.SsoSuccess
import java.util.Locale

/**
 * Also acts as the billing PurchasesUpdatedListener. The form state comes from the BaseViewModel
 * built on the SavedStateHandle.
 */
class LoginViewModelV2(
    private val loginUseCase: LoginUseCase,
    private val trackDBLayersUseCase: TrackDBLayersUseCase,
    private val recordedRouteSyncManager: RecordingSync,
    private val ssoMobileLoginUseCase: SSOMobileLoginUseCase,
    private val clearSSOLoginValidationStateUseCase: ClearSSOLoginValidationStateUseCase,
    private val postLoginDataLoader: PostLoginDataLoader,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoginState>(savedStateHandle),
    PurchasesUpdatedListener {
    /**
     * Holds the AnalyticsTracker object, so each successful login is recorded both here and
     * through loginUseCase.logEventUseCase.
     */
    private val analytics = AnalyticsTracker
    /**
     * Carries ActionOnlyNavDirections. onEvent posts with postValue, while handleLoginSuccess sets
     * value directly from the viewModelScope coroutine, which runs on the main dispatcher.
     */
    val navigationEvents = SingleLiveEvent<Any>()
    /**
     * Typed Any because, besides toasts, it carries the Google sign-in Intent set in onEvent.
     */
    val toastEvents = SingleLiveEvent<Any>()
    /**
     * Carries the location-permission broadcast Intent emitted just before navigating away after a
     * login.
     */
    val broadcastEvents = SingleLiveEvent<Intent>()
    /**
     * Starts as REGULAR. submitData resets it and handleGoogleSignIn sets GOOGLE, but the SSO path
     * leaves it as last set, so SSO sessions are saved and reported with that value.
     */
    private var loginType = LoginType.REGULAR

    // SSO sign-in callbacks, registered after a successful login
    private val signInCallback = { code: String ->
        AppLog.log(TAG, "Response code is $code")
        onEvent(event = SSOCodeReceived(code))
    }

    /**
     * A null message falls back to a fixed text so the log call always gets a string.
     */
    private val signInErrorCallback: (String?, Exception?) -> Unit = { message, exception ->
        AppLog.log(TAG, message ?: "Default message, should not reach here", exception)
    }

    /**
     * Cancel only logs. dismissCallback below is registered in two callback slots.
     */
    private val cancelCallback: (String) -> Unit = { message ->
        AppLog.log(TAG, message)
    }

    private val dismissCallback: (String) -> Unit = { message ->
        AppLog.log(TAG, message)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        Log.d("BillingClient", "onPurchasesUpdated() BillingResult=[$billingResult] Purchase=[$list]")
    }

    /**
     * Each call returns a fresh default LoginState, which BaseViewModel uses as the starting
     * state.
     */
    override fun currentState(): LoginState = LoginState()

    /**
     * Central dispatcher for UI events. Field edits update state synchronously, while submission,
     * SSO and Google flows run in viewModelScope coroutines.
     */
    fun onEvent(event: LoginComponentMarker) {
        when (event) {
            // The sign-in intent goes out through toastEvents; LoginFragmentV2 launches it and
            // hands the result to handleGoogleSignIn.
            is GoogleSignInClicked -> launchGoogleSignIn { intent: Intent ->
                loginUseCase.logEventUseCase(EventType.SIGN_IN_GOOGLE) { }
                // Set with value, not postValue, so the Intent is delivered in the same
                // main-thread pass that built it.
                toastEvents.value = intent
            }
            is DoRegularLogin -> viewModelScope.launch { submitData() }
            is ForgotPasswordClicked -> {
                loginUseCase.logEventUseCase(EventType.SIGN_IN_FORGET_PASSWORD_PRESSED) { }
                // Forgot-password and sign-up each log their analytics event before posting a
                // navigation action by a fixed id.
                navigationEvents.postValue(ActionOnlyNavDirections(2131427455))
            }

            is SignUpClicked -> {
                loginUseCase.logEventUseCase(EventType.SIGN_IN_SIGN_UP_PRESSED) { }
                navigationEvents.postValue(ActionOnlyNavDirections(2131427456))
            }

            is EmailChanged -> updateState { copy(email = event.email) }
            is PasswordChanged -> updateState { copy(password = event.password) }
            is SSOCodeReceived -> onSSOCodeReceived(event.code)
            // Matched without "is", so WebLoginClicked is a singleton. Unlike the other buttons it
            // logs no event before navigating.
            WebLoginClicked -> navigationEvents.postValue(ActionOnlyNavDirections(2131427442))
        }
    }

    private suspend fun submitData() {
        // Both fields are validated before the check so that one state update can show both error
        // messages at once.
        val emailResult = loginUseCase.validateEmail(stateFlow.value.email)
        val passwordResult = loginUseCase.validatePassword(stateFlow.value.password)
        val validationResults = listOf(emailResult, passwordResult)
        if (validationResults.any { !it.successful }) {
            updateState {
                copy(
                    emailError = emailResult.errorMessage,
                    passwordError = passwordResult.errorMessage
                )
            }
            return
        }
        // Clears old error messages before the network call, so they don't stay visible while
        // loading.
        updateState { copy(emailError = null, passwordError = null) }
        val email = stateFlow.value.email
        val password = stateFlow.value.password
        // Reset needed because a failed or earlier Google attempt would otherwise send this email
        // login through loginGoogleUseCase.
        loginType = LoginType.REGULAR
        // Email and password go in the first two slots. The Google path instead fills the third
        // with the account id and the fifth with the id token.
        login(LoginBody(email, password, null, null, null))
        // Logged only after login() returns, that is after the whole post-login sequence, and also
        // when the login failed.
        loginUseCase.logEventUseCase(EventType.SIGN_IN_SIGN_IN_PRESSED) { }
    }

    private fun onSSOCodeReceived(code: String) {
        viewModelScope.launch {
            updateState { copy(isLoading = true) }
            // The stored SSO validation state is cleared before the code is exchanged, on both
            // outcomes.
            clearSSOLoginValidationStateUseCase()
            when (val result = ssoMobileLoginUseCase(code)) {
                is Failure -> {
                    updateState { copy(isLoading = false, error = result.error) }
                    // A failed code exchange signs the shared session out, the same as a failed
                    // regular login.
                    SharedInstance.instance.signOut()
                }

                is Success<*> -> handleSSOLoginResult(result.value as SsoLoginResponse)
            }
        }
    }

    /**
     * Handles the result of an SSO login attempt.
     *
     * If an error is encountered, the state is updated to reflect the error message, and the user is signed out.
     * If the login is successful, the `handleLoginSuccess` function is called with the login response,
     * and the loading state is then set to false.
     *
     * @param result The result of the SSO login attempt, which can be either an `SsoSuccess` object or an `SsoError` object.
     */
    private suspend fun handleSSOLoginResult(result: SsoLoginResponse) {
        when (result) {
            is SsoError -> {
                updateState { copy(isLoading = false, error = result.message) }
                SharedInstance.instance.signOut()
                return
            }

            is SsoSuccess -> {
                // All fields are null, so handleLoginSuccess sets the "email" user property to ""
                // for SSO logins.
                val loginRequest = LoginBody(null, null, null, null, null)
                // Maps the SSO user id, session token, Stripe flag and SMS flag into the same
                // LoginResult shape the regular endpoints return.
                val loginResponse = LoginResult(
                    LoginData(
                        result.result.userId,
                        result.result.sessionToken,
                        result.result.hasStripeSubscription,
                        result.result.allowSmsNotification
                    ), true
                )
                handleLoginSuccess(loginRequest, loginResponse)
            }
        }
        // Reached only after SsoSuccess. It clears loading when handleLoginSuccess returned early
        // on a profile or feature failure.
        updateState { copy(isLoading = false) }
    }

    /**
     * Fetches the user's subscription status and stores it. A failure is only logged.
     */
    private suspend fun checkUserSubscriptionStatus() {
        // Unlike the profile and feature calls, a failure here neither signs out nor stops the
        // post-login sequence.
        when (val subscriptionRes = loginUseCase.subscriptionStatusUseCase()) {
            is Failure -> {
                val errMessage = "FAILURE - subscription status API call ${subscriptionRes.error}"
                AppLog.log(TAG, errMessage)
            }

            is Success<*> -> {
                loginUseCase.setUserSubscriptionUseCase(subscriptionRes.value as UserSubscriptionStatusResponse)
            }
        }
    }

    /**
     * Saves the session, fetches profile, user features, and subscription status after a successful login.
     * Updates state, navigates to the next screen, and signs out when a fetch fails.
     */
    private suspend fun handleLoginSuccess(loginRequest: LoginBody, loginResponse: LoginResult) {
        // The session is saved before any of the fetches in this method run.
        loginUseCase.saveLoginResponseUseCase(loginResponse, loginType)
        trackDBLayersUseCase()

        // REGULAR maps to "email". Other types use their lowercase enum name, e.g. GOOGLE gives
        // "google". Locale.ROOT keeps it locale-independent.
        val authType = if (loginType == LoginType.REGULAR) {
            "email"
        } else {
            loginType.name.lowercase(Locale.ROOT)
        }

        loginUseCase.logEventUseCase(EventType.LOGIN) {
            putParam(FirebaseAnalytics.Param.METHOD, authType)
        }

        loginUseCase.userIdUseCase(loginResponse.data.id.toString())
        loginUseCase.userPropertyUseCase("email", loginRequest.email ?: "")

        analytics.trackEvent(
            AnalyticsEvent.LOGIN,
            mapOf("auth_type" to authType)
        )

        checkUserSubscriptionStatus()

        // On failure the sequence stops before navigation, and isLoading is reset by the caller:
        // login() or handleSSOLoginResult.
        when (val profileRes = loginUseCase.fetchProfileUseCase.invoke()) {
            is Failure -> {
                val errMessage = "FAILURE - profile API call ${profileRes.error}"
                AppLog.log(TAG, errMessage)
                SharedInstance.instance.signOut()
                return
            }

            is Success<*> -> {
                loginUseCase.saveProfileUseCase(profileRes.value as ProfileResponse, loginResponse.data.id, loginType)
            }
        }

        // Runs only after the profile was saved. A failure here signs out after the session and
        // profile are already stored.
        when (val userFeatureRes = loginUseCase.fetchUserFeatureUseCase()) {
            is Failure -> {
                val errMessage = "FAILURE - features API call ${userFeatureRes.error}"
                AppLog.log(TAG, errMessage)
                SharedInstance.instance.signOut()
                return
            }

            is Success<*> -> {
                loginUseCase.setUserFeatureUseCase(userFeatureRes.value as UserFeature)
            }
        }

        // Navigate
        broadcastEvents.value = Intent(BROADCAST_CHECK_LOCATION_PERMISSION)
        // Marks the search screen as already visited before the navigation below is emitted.
        loginUseCase.setFirstTimeInSearchScreenUseCase(PreferenceHelper.Key.NOT_FIRST_TIME_IN_SEARCH_SCREEN, true)
        navigationEvents.value = ActionOnlyNavDirections(R.id.action_loginFragment_to_addSiteHomeFragment)
        updateState { copy(isLoading = false) }

        // SSO callbacks are registered only after a fully successful login. The two null slots are
        // left unset.
        SsoAuthHelper.registerCallbacks(
            signInCallback,
            signInErrorCallback,
            null,
            null,
            cancelCallback,
            dismissCallback,
            dismissCallback
        )
        loginUseCase.setFirstTimeInSearchScreenUseCase(PreferenceHelper.Key.FROM_LOGIN, true)

        // Background data loading and route sync start only after navigation has been emitted.
        postLoginDataLoader.loadUserDataInBackground(loginResponse.data.id, loginType)
        // Launched as its own coroutine, so handleLoginSuccess returns without waiting for the
        // sync.
        viewModelScope.launch { recordedRouteSyncManager.saveRecordedRouteWithCall() }
    }

    private suspend fun login(loginRequest: LoginBody) {
        updateState { copy(isLoading = true) }

        // Only GOOGLE uses the Google call. REGULAR and any other type go through
        // loginRegularUseCase.
        val result = when (loginType) {
            LoginType.GOOGLE -> loginUseCase.loginGoogleUseCase(loginRequest)
            else -> loginUseCase.loginRegularUseCase(loginRequest)
        }

        when (result) {
            is Failure -> {
                // isLoading stays true here until the final update below, which runs on both
                // branches.
                updateState { copy(error = result.error) }
                SharedInstance.instance.signOut()
            }

            is Success<*> -> {
                // The login result is kept in state before post-login work, which may sign out or
                // return early.
                updateState { copy(loginResult = result.value as LoginResult) }
                handleLoginSuccess(loginRequest, result.value as LoginResult)
            }
        }

        updateState { copy(isLoading = false) }
    }

    /**
     * Handles a completed Google sign-in task.
     *
     * When an account is returned, the login type is set to Google and the `login` function is called.
     * An [ApiException] from the task is only logged.
     *
     * @param completedTask The finished Google sign-in task.
     */
    fun handleGoogleSignIn(completedTask: Task<GoogleSignInAccount>) {
        viewModelScope.launch {
            try {
                // getResult throws ApiException when the task failed. A null account skips login
                // and leaves state unchanged.
                val account = completedTask.getResult(ApiException::class.java)
                if (account != null) {
                    loginType = LoginType.GOOGLE
                    login(
                        LoginBody(
                            null,
                            null,
                            account.id,
                            null,
                            account.idToken
                        )
                    )
                }
            } catch (e: ApiException) {
                // Failures are only logged, so the screen shows no error and the loading flag is
                // never touched.
                Log.i("GoogleSignIn", "signInResult: failed exception = $e")
                Log.i("GoogleSignIn", "signInResult: failed message = ${e.message}")
                Log.i("GoogleSignIn", "signInResult: failed code = ${e.statusCode}")
            }
        }
    }

    companion object {
        /**
         * Tag for AppLog calls. The Google sign-in logs use their own "GoogleSignIn" tag.
         */
        private const val TAG = "LoginViewModelV2"
        /**
         * Used as the Intent action of the broadcast emitted after login.
         */
        private const val BROADCAST_CHECK_LOCATION_PERMISSION = "BROADCAST_CHECK_LOCATION_PERMISSION"
    }
}
