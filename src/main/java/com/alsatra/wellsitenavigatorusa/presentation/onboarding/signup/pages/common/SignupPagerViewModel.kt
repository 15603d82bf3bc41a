/*
 * Holds the signup form's state across all signup pages and turns it into one signup request.
 * Fragments fill the fields through the update methods, or set them directly, and observe the
 * LiveData fields. One-shot results go out through SingleLiveEvent: navigationEvent, errorEvent
 * and successEvent. The roles list is fetched when the view model is created. submitSignup must
 * run last, after email, firstName, lastName, phone, selectedSource and at least one state are
 * set. It builds a SignupBody, then picks the plain or Google endpoint depending on whether
 * googleId is set.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.SourceSignUp
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.SwitchLambda
import onboarding.signup.handlers.ActionSignupNamesFragmentToSignupPhoneFragment
import onboarding.signup.handlers.ActionSignupPhoneFragmentToSelectListSheetModalFragment
import java.util.Calendar
import java.util.Date
import androidx.navigation.ActionOnlyNavDirections

class SignupPagerViewModel(val app: Application) : AndroidViewModel(app) {

    private val authRepository = AuthRepository
    private val userRepository = ApiAccountRepositoryImpl()
    private val gson = Gson()

    /**
     * The same preferences file is read for old-app credits and written with USER_SIGNED_UP after
     * a successful signup.
     */
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * These lateinit fields must be assigned before submitSignup reads them, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var email: String
    var password: String? = null
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var phone: String
    var employer: String? = null
    var otherSource: String? = null
    var jobTitle: String? = null
    /**
     * An empty list makes submitSignup stop with an error instead of sending.
     */
    var states: ArrayList<String> = arrayListOf()

    val loading = MutableLiveData<Boolean>()
    val selectedSource = MutableLiveData<SourceSignUp>()
    val selectedRole = MutableLiveData<Role>()
    val sourceOptions = MutableLiveData<List<State>>()
    val dialogMessage = MutableLiveData<Boolean>()
    val firstNameValid = MutableLiveData<Boolean>()
    val lastNameValid = MutableLiveData<Boolean>()
    val phoneValid = MutableLiveData<Boolean>()
    val snackbarEvent = SingleLiveEvent<Nothing>()
    val errorEvent = SingleLiveEvent<String>()
    val successEvent = SingleLiveEvent<android.content.Intent>()
    /**
     * Carries NavDirections objects, so it is observed with SignupFragmentObserver kind 0.
     */
    val navigationEvent = SingleLiveEvent<Any>()

    /**
     * A non-null googleId routes submitSignup to the Google endpoint and adds socialToken to the
     * body.
     */
    var socialToken: String? = null
    var googleId: String? = null
    /**
     * Stays null until the roles request started in init succeeds.
     */
    var roles: List<Role>? = null

    init {
        // The error callback gets a string resource id, which is resolved to text here.
        launchRequest(
            scope = viewModelScope,
            action = {
                userRepository.roles().body()?.data
            },
            onSuccess = {
                this@SignupPagerViewModel.roles = it
            },
            onError = {
                errorEvent.value = app.applicationContext.getString(it)
            }
        )
    }

    /**
     * A null name is ignored, leaving the field and its flag unchanged. A blank name is still
     * stored but flagged invalid, for example "  " gives firstNameValid false and firstName "  ".
     */
    fun updateFirstName(name: String?) {
        if(name != null) {
            firstNameValid.value = !name.trim().isEmpty()
            firstName = name
        }
    }

    fun updateLastName(name: String?) {
        if(name != null) {
            lastNameValid.value = !name.trim().isEmpty()
            lastName = name
        }
    }

    /**
     * Sets the loading flag and opens the loading modal through the same navigation channel that
     * page changes use.
     */
    fun showLoadingDialog() {
        loading.value = true
        navigationEvent.value = ActionOnlyNavDirections(R.id.loading_modal)
    }

    /** Opens the source picker with every source; the pick comes back through SourcePickerCallback. */
    fun onSourcePickerClick() {
        val sources = SourceSignUp.values()
        // The currently selected source's text is passed along, or null if nothing has been picked
        // yet.
        navigationEvent.value = ActionSignupPhoneFragmentToSelectListSheetModalFragment(
            SourcePickerCallback(sources, this), sources.map { it.text }.toTypedArray(), selectedSource.value?.text, null
        )
    }

    fun navigateToPage(actualPage: SignupPage) {
        // EMPLOYER_JOB and STATES both fall through to the else branch and go to signup_to_main.
        val navigationId = when (actualPage) {
            SignupPage.PASSWORD -> ActionOnlyNavDirections(R.id.signup_to_password)
            SignupPage.NAMES -> ActionSignupNamesFragmentToSignupPhoneFragment()
            SignupPage.PHONE -> ActionOnlyNavDirections(R.id.signup_phone_to_ema)
            else -> ActionOnlyNavDirections(R.id.signup_to_main)
        }
        navigationEvent.value = navigationId
    }

    fun submitSignup() {
        // This is checked before anything else, so loading is never set when no state was chosen.
        if (states.isEmpty()) {
            errorEvent.value = app.applicationContext.getString(R.string.you_must_select_a_state)
            return
        }

        val packInfo = app.applicationContext.packageManager.getPackageInfo(
            app.applicationContext.packageName , 0
        )
        // The first install time comes from the package manager and is compared with the cutoff
        // date below.
        val appInstallTime = Date(packInfo.firstInstallTime)
        // Only the year, month and day are set, so the cutoff keeps the current time of day and
        // default time zone.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 2020)
        calendar.set(Calendar.MONTH, Calendar.FEBRUARY)
        calendar.set(Calendar.DAY_OF_MONTH, 17)
        val cookiePoliciesDate = calendar.time
        
        // A missing stored value becomes 0 through both the default and the elvis fallback.
        val userOldAppCredits = PreferenceHelper.get<Int>(
            preferences, PreferenceHelper.Key.USER_OLD_APP_CREDITS, 0
        ) ?: 0

        // Installs before the cutoff date or with credits from the old app count as legacy users
        val kind =
            if (appInstallTime >= cookiePoliciesDate && userOldAppCredits <= 0)
                // For example, an install after the cutoff with 0 credits gives NEW. The same
                // install with 5 credits gives LEGACY_USA, as does any install before the cutoff.
                UserType.NEW.value else UserType.LEGACY_USA.value

        // Sends at most one role id, and an empty list when no role was selected.
        val roles = listOfNotNull(selectedRole.value?.id)
        // Throws if no source was ever picked, because the null value cannot be cast.
        val name = (selectedSource.value as SourceSignUp).text
        // Password and the social fields start as null and are filled inside the request,
        // depending on the signup type.
        val body =
            SignupBody(
                email = email,
                password = null,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phone,
                employer = employer,
                states = states,
                roles = roles,
                source = name,
                otherSource = otherSource,
                platform = "Android",
                otherRole = jobTitle,
                language = "English",
                country = "United States",
                facebookId = null,
                googleId = null,
                socialToken = null,
                userType = kind
            )


        // The loading flag is cleared in both the success and error callbacks.
        loading.value = true
        launchRequest(
            scope = viewModelScope,
            action = {
                val type = if (googleId != null) SignupType.GOOGLE else SignupType.REGULAR

                when (type) {
                    // The shared body is changed just before sending, so only the fields for the
                    // chosen endpoint are filled.
                    SignupType.REGULAR -> {
                        body.password = password
                        ApiServiceHolder.service.signup("Cache-Control", body)
                    }
                    SignupType.GOOGLE -> {
                        body.socialToken = socialToken
                        body.googleId = googleId
                        ApiServiceHolder.service.signupWithGoogle("Cache-Control", body)
                    }
                }
            },
            onSuccess = {
                // The account's session and profile are stored (or the refusal shown) as SwitchLambda case 11 does.
                SwitchLambda(11, this@SignupPagerViewModel, body).invoke(it)
                WellsiteApplication.instance.isMapLoaded = false
                loading.value = false
                navigationEvent.value = ActionOnlyNavDirections(R.id.open_homepage)
                preferences.edit().putBoolean(PreferenceHelper.Key.USER_SIGNED_UP.key, true).apply()
            },
            onError = {
                loading.value = false
                val message = app.applicationContext.getString(it)
                errorEvent.value = message
            }
        )
    }

    /**
     * With checkValid set, the email is stored only after the server check succeeds. On failure
     * only an error is shown and email keeps its previous value, or stays unset. Without
     * checkValid the email is stored at once.
     */
    fun updateEmail(email: String, checkValid: Boolean) {
        if (checkValid) {
            val body = CheckEmailBody(email)
            loading.value = true
            launchRequest(
                scope = viewModelScope,
                action = {
                    authRepository.checkEmail(body)
                },
                onSuccess = {
                    loading.value = false
                    this@SignupPagerViewModel.email = email
                },
                onError = {
                    loading.value = false
                    val message = app.applicationContext.getString(it)
                    errorEvent.value = message
                }
            )
        } else {
            this.email = email
        }
    }
}
