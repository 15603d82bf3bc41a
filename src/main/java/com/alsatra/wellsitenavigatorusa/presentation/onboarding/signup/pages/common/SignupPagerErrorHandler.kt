/*
 * Packs the sign-up pager's one-argument API callbacks into a single function object whose integer
 * kind picks the branch. Kinds 0, 1 and 4 treat the argument as an Exception, clear the loading
 * flag and publish a network-error string through errorEvent. Kind 3 signs out of Firebase and
 * publishes the parsed API error. Kind 2 publishes an intent and then homepage navigation. Kind 5
 * stores roles from a successful response, while other kinds only log.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import android.content.Intent
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserRolesResponse
import androidx.navigation.ActionOnlyNavDirections
import retrofit2.Response

/**
 * Single-argument callbacks of the sign-up pager's API calls; [kind] selects which one runs.
 */
class SignupPagerErrorHandler(
    val viewModel: SignupPagerViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Any kind other than 0 to 5 falls to else, which expects an Exception and only logs it.
        when (kind) {
            0 -> {
                val error = p as java.lang.Exception
                // LiveData.setValue must run on the main thread, so kinds 0, 1, 2 and 4 must be
                // invoked there; kind 3 uses postValue and can run from any thread.
                viewModel.loading.setValue(false)
                viewModel.errorEvent.setValue(viewModel.app.applicationContext.getString(R.string.network_error_description))
            }
            1 -> {
                val error = p as java.lang.Exception
                viewModel.loading.setValue(false)
                viewModel.errorEvent.setValue(viewModel.app.applicationContext.getString(R.string.network_error_description))
            }
            2 -> {
                val intent = Intent("BROADCAST_CHECK_LOCATION_PERMISSION")
                // successEvent is set before navigationEvent, so the observers receive the intent
                // before the homepage navigation.
                viewModel.successEvent.setValue(intent)
                viewModel.navigationEvent.setValue(ActionOnlyNavDirections(R.id.open_homepage))
            }
            3 -> {
                val t = p as Response<*>
                // Signing out before reporting means a rejected call leaves no Firebase user
                // signed in.
                FirebaseAuth.getInstance().signOut()
                val apiError = ApiError.parseFromResponse(t)
                // parseFromResponse can yield null, in which case errorEvent receives null.
                viewModel.errorEvent.postValue(apiError?.message)
                viewModel.loading.postValue(false)
            }
            4 -> {
                val error = p as java.lang.Exception
                viewModel.loading.setValue(false)
                viewModel.errorEvent.setValue(WellsiteApplication.instance.applicationContext.getString(R.string.network_error_description))
            }
            5 -> {
                val t = p as Response<*>
                // raw().isSuccessful is true for HTTP status 200 to 299, so a status of 404 takes
                // the logging branch.
                if (t.raw().isSuccessful) {
                    val responseBody = t.body() as UserRolesResponse
                    viewModel.roles = responseBody.data
                } else {
                    val apiError = ApiError.parseFromResponse(t)
                    // On failure, roles keeps whatever value it held before.
                    Log.i(viewModel.javaClass.simpleName, "ERROR - rolesAPICall ${apiError?.message}")
                }
            }
            else -> {
                val error = p as java.lang.Exception
                Log.i(viewModel.javaClass.simpleName, "FAILURE - rolesAPICall ${error.localizedMessage}")
            }
        }
    }
}
