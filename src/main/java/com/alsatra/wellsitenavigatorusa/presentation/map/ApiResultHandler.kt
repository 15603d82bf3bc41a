/*
 * Handles one result of a user-related API call, choosing by kind. Kind 0 passes the exception to
 * MapViewModel.onFavoritesError, and kinds 1 and 2 only log the failure message. Any other kind
 * reads the value as a subscription status response and stores whether a plan is active. It may
 * then prepare the referral popup.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse
import kotlin.jvm.functions.Function1
import retrofit2.Response

internal class ApiResultHandler(
    private val viewModel: MapViewModel,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> viewModel.onFavoritesError(value as Exception)
            1 -> Log.i(
                viewModel.javaClass.simpleName,
                "FAILURE - user API call ${(value as Exception).localizedMessage}"
            )
            2 -> Log.i(
                viewModel.javaClass.simpleName,
                "FAILURE - consent SMS API call ${(value as Exception).localizedMessage}"
            )
            else -> {
                val res = value as Response<UserSubscriptionStatusResponse>
                try {
                    // An unsuccessful response leaves the stored subscription flag as it was.
                    if (!res.isSuccessful) return
                    // A null body throws NullPointerException here, which the catch below logs.
                    val data = res.body()!!.data
                    PreferenceHelper.put(
                        viewModel.preferences,
                        PreferenceHelper.Key.IS_SUBSCRIPTION_ACTIVE_BY_BACKEND,
                        data.hasActivePlan.toBoolean()
                    )
                    // The flag is stored before these checks, so it is saved even when no popup
                    // follows.
                    if (!viewModel.shouldShowReferralAfterTrial()) return
                    if (!data.displayReferralPopup) return
                    // The popup must pass both checks. It is prepared in the view model's scope,
                    // with a callback that calls viewModel.finish().
                    viewModel.referralPopUp.preparePopUp(viewModel.viewModelScope, { viewModel.finish() })
                } catch (ex: Exception) {
                    Timber.tag("Subscription").e(ex)
                }
            }
        }
    }
}
