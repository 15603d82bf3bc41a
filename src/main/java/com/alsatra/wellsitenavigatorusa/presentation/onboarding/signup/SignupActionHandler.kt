/*
 * Runs one of several callbacks for StartTrialSignupViewModel, chosen by the integer kind fixed at
 * construction, behind a single one-argument function type. Kind 0 receives CustomerInfo, records
 * the subscription status, then either requests location permission or shows the subscription
 * pop-up, based on the stored business flag and user type. Kinds 1, 4 and any unknown kind treat
 * the argument as an exception and show the general error. Kind 3 signs out of Firebase and shows
 * the server's error. Kind 2 refreshes user data, and kinds 5 and 6 only request location
 * permission. The argument is cast without a check, so a value of the wrong type for the kind
 * throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.CustomerInfo
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import retrofit2.Response

class SignupActionHandler (
        private val viewModel: StartTrialSignupViewModel,
        private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Kinds 2, 5 and 6 never read p1, so any value, including null, works for them.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val c = viewModel
                val customerInfo = p1 as CustomerInfo
                AnalyticsTracker.trackSubscriptionStatus(customerInfo = customerInfo, isProductUpdate = false)
                // A missing key reads as false, so only users stored as business skip the
                // user-type check below.
                var userIsBusiness = PreferenceHelper.get<Boolean>(c.wellsitePreferences, Key.USER_IS_BUSINESS, false)

                if (userIsBusiness == true) {
                    c.requestLocationPermission()
                } else {
                    val userType = c.wellsitePreferences.getString(Key.USER_TYPE.key, null)
                    // With no stored user type, UserType.NEW's value is parsed instead, and that
                    // result's isLegacy() chooses the branch.
                    val parsedUserType = EnumParsers.parseUserType(userType ?: UserType.NEW.value)

                    if (parsedUserType.isLegacy()) {
                        c.requestLocationPermission()
                    } else {
                        c.manageSubscriptionPopUpAfterLogin()
                    }
                }
                return
            }

            1 -> {
                val c = viewModel
                val it = p1 as Exception
                // This branch uses postValue, unlike kinds 3 and 4, which assign value directly.
                c.loading.postValue(false)
                c.errorMessage.postValue(c.app.applicationContext.getString(R.string.general_error_message))
                return
            }

            2 -> {
                val c = viewModel
                // The same observer takes the three feature callbacks; the layer callbacks are
                // null.
                FetchUtils.refreshUserData(c.app.applicationContext, null, null, null, c.permissionObserver::onChanged, { c.permissionObserver.onChanged(it ?: "") }, c.permissionObserver::onChanged)
                return
            }

            3 -> {
                val c = viewModel
                val it = p1 as Response<*>
                // The Firebase session always ends here, even when the error body cannot be read,
                // and then errorMessage is set to null.
                FirebaseAuth.getInstance().signOut()
                val apiError = ApiError.parseFromResponse(it)
                c.errorMessage.value = apiError?.message
                c.loading.value = false
                return
            }

            4 -> {
                val c = viewModel
                val it = p1 as Exception
                c.loading.value = false
                c.errorMessage.value = WellsiteApplication.instance.applicationContext.getString(R.string.general_error_message)
                return
            }

            // Kinds 5 and 6 do the same thing.
            5 -> {
                val c = viewModel
                c.requestLocationPermission()
                return
            }

            6 -> {
                val c = viewModel
                c.requestLocationPermission()
                return
            }

            else -> {
                // Any kind outside 0 to 6 ends here and behaves like kind 1.
                val c = viewModel
                val it = p1 as Exception
                c.loading.postValue(false)
                c.errorMessage.postValue(c.app.applicationContext.getString(R.string.general_error_message))
                return
            }
        }
    }
}
