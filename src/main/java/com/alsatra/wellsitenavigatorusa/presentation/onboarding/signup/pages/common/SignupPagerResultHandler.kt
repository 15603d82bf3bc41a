/*
 * Packs the pager's two-argument API callbacks into one function object chosen by kind. Kind 0
 * takes an error Response, signs out of Firebase and posts the parsed message. Every other kind
 * takes an Exception and posts the network-error string. Both paths clear loading through
 * postValue, so they may run off the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import com.google.firebase.auth.FirebaseAuth
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

/**
 * Two-argument callbacks of the sign-up pager's API calls; [kind] selects which one runs.
 */
class SignupPagerResultHandler(
    val viewModel: SignupPagerViewModel,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val t = p1 as Response<*>
                // The cast throws if p2 is null or not a List, so callers must always pass a list.
                val companies = p2 as List<*>
                FirebaseAuth.getInstance().signOut()
                val apiError = ApiError.parseFromResponse(t)
                viewModel.errorEvent.postValue(apiError?.message)
                viewModel.loading.postValue(false)
            }
            else -> {
                // Any kind other than 0 lands here and must supply an Exception as p1.
                val error = p1 as java.lang.Exception
                val companies = p2 as List<*>
                viewModel.loading.postValue(false)
                viewModel.errorEvent.postValue(WellsiteApplication.instance.applicationContext.getString(R.string.network_error_description))
            }
        }
    }
}
