/*
 * Receives the outcome of a change-roles network call as an untyped value and writes the result
 * into the view model's LiveData fields. The branch fixed at construction says how to read that
 * value: a Retrofit Response with roles, a Response with no body, or an Exception. On success, the
 * roles are stored, or a toast and a back-navigation flag are posted. An error response posts the
 * message parsed from it, and an exception posts a generic connection message.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserRolesResponse
import retrofit2.Response

class SettingsChangeRolesResponseHandler(
    val viewModel: SettingsChangeRolesViewModel,
    val branch: Int,
) : (Any?) -> Unit {

    // 0 = roles loaded, 2 = role saved, 1 and other = request failed
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?) {
        when (branch) {
            0 -> {
                val response = any as Response<UserRolesResponse>
                if (response.isSuccessful) {
                    viewModel.roles = response.body()!!.data
                } else {
                    val apiError = ApiError.parseFromResponse(response)
                    // If parseFromResponse returns null, the posted error message is null.
                    viewModel.errorMessage.value = apiError?.message
                }
            }

            1 -> {
                val exception = any as Exception
                viewModel.isLoading.value = false
                val error = viewModel.app.applicationContext.getString(R.string.err_generic_internet_try_later)
                viewModel.errorMessage.value = error
            }

            2 -> {
                val response = any as Response<Void>
                // The loading state is cleared before success is checked, so it stops whether or
                // not the save worked.
                viewModel.isLoading.value = false
                if (response.isSuccessful) {
                    val changeRole = viewModel.app.applicationContext.getString(R.string.role_change_successfully)
                    viewModel.toastMessage.value = changeRole
                    viewModel.navigateBack.value = true
                } else {
                    val apiError = ApiError.parseFromResponse(response)
                    viewModel.errorMessage.value = apiError?.message
                }
            }

            else -> {
                val exception = any as Exception
                viewModel.isLoading.value = false
                val error = viewModel.app.applicationContext.getString(R.string.err_generic_internet_try_later)
                viewModel.errorMessage.value = error
            }
        }
    }

}
