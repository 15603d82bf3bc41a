/*
 * Routes subscription-screen results into SettingsManageSubscriptionsViewModel. Each instance
 * takes one untyped response, and its fixed index picks the branch that handles it. A branch casts
 * the response to the type it expects (a Retrofit Response, a RevenueCat CustomerInfo or an
 * Exception), then refilters subscriptions, clears loadingState or sets a message event. The
 * coupon branch chains further work by handing new instances to FetchUtils.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import timber.log.Timber
import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderActions
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserBoughtStripeSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserTypeCodeResponse
import retrofit2.Response

// One callback class for the view model; the index selects which handler runs.
class ManageSubscriptionsCallback(val viewModel: SettingsManageSubscriptionsViewModel, val index: Int) : Function1<Any, Unit> {

	override fun invoke(response: Any) {
		when (index) {
			0 -> {
				viewModel.filterSubscriptions()
				viewModel.loadingState.postValue(false)
				viewModel.restoreEvent.postValue(
						viewModel.app.applicationContext.getString(R.string.label_subscriptions_restore_purchase_success)
				)
			}
			1 -> {
				viewModel.filterSubscriptions()
				viewModel.loadingState.postValue(false)
				viewModel.purchaseEvent.postValue(
						viewModel.app.applicationContext.getString(R.string.label_subscriptions_restore_purchase_failed)
				)
			}
			2 -> {
				viewModel.loadingState.setValue(false)
			}
			3 -> {
				// Callers using index 3 must pass a Retrofit Response; any other value throws
				// ClassCastException here.
				val apiResponse = response as Response<*>

				val context = viewModel.app

				if (apiResponse.isSuccessful) {
					val body = apiResponse.body() as UserTypeCodeResponse?

					if (body != null) {
						val userType = body.data.coupon.userType
						val oldAppCredits = body.data.coupon.credits

						// Each coupon field is stored only when non-null, so an absent field
						// leaves the saved preference unchanged.
						if (userType != null) {
							PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.USER_TYPE, userType)
						}

						if (oldAppCredits != null) {
							PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.USER_OLD_APP_CREDITS, oldAppCredits)
						}

						FetchUtils.refreshUserData(context.applicationContext)
						// The follow-up handlers are passed in the order of indices 0, 1, 0, 1,
						// with ErrorCallback last.
						FetchUtils.fetchSubscriptionsForUser(
								{ AudioRecorderActions(26)(it) },
								null,
								ManageSubscriptionsCallback(viewModel, 0),
								ManageSubscriptionsCallback(viewModel, 1),
								ManageSubscriptionsCallback(viewModel, 0),
								ManageSubscriptionsCallback(viewModel, 1),
								ErrorCallback(viewModel)
						)
					}
				}
				else {
					viewModel.loadingState.setValue(false)

					val error = ApiError.parseFromResponse(apiResponse)
					var message: String? = null

					// A NOT_FOUND id shows the localized not-found text. Any other id shows the
					// server's message. If the error cannot be parsed, null is still set on
					// purchaseEvent.
					if (error?.errorId == "NOT_FOUND") {
						message = context.applicationContext.getString(R.string.error_not_found)
					}
					else {
						message = error?.message
					}

					viewModel.purchaseEvent.setValue(message)
				}
			}
			4 -> {
				viewModel.loadingState.setValue(false)
				viewModel.purchaseEvent.setValue(
						viewModel.app.applicationContext.getString(R.string.label_subscriptions_restore_purchase_failed)
				)
			}
			5 -> {
				val customerInfoResponse = response as CustomerInfo

				// The set of subscription product ids RevenueCat reports as active replaces the
				// stored ids before refiltering.
				viewModel.purchasedProductIds = customerInfoResponse.activeSubscriptions

				viewModel.filterSubscriptions()
			}
			6 -> {
				viewModel.filterSubscriptions()
			}
			7 -> {
				val apiResponse = response as Response<*>

				try {
					if (apiResponse.isSuccessful) {
						// A null body makes the not-null assertion throw, and the catch logs it
						// like a cast failure.
						val responseBody = apiResponse.body()!! as UserBoughtStripeSubscriptionResponse

						if (responseBody.data.boughtSubscriptionTroughStripe) {
							viewModel.loadingEvent.setValue(true)
						}
					}
				} catch (e: Exception) {
					Timber.tag("Launch Portal").e(e)
				}

				// This sits outside the try, so loading is cleared whether parsing succeeded or
				// threw.
				viewModel.loadingState.setValue(false)
			}
			else -> {
				// Any index outside 0 to 7 expects an Exception and logs its localized message.
				val e = response as Exception

				viewModel.loadingState.setValue(false)

				Log.i("SettingsManageSubscriptionsViewModel", "FAILURE - user API call " + e.localizedMessage)
			}
		}
	}

}
