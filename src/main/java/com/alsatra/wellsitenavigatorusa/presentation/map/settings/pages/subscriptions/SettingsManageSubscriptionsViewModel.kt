package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchApiCall
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserTypeCodeBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserTypeCodeResponse
import app.navigation.actions.ManageLayersAction
import retrofit2.Response

/**
 * Holds subscription state for the manage-subscriptions screen; construction starts the
 * customer-info fetch, the Stripe check and the user-data refresh at once.
 */
class SettingsManageSubscriptionsViewModel(val app: Application) :
    AndroidViewModel(app) {

    // LiveData
    val subscriptionsLiveData = MutableLiveData<List<MySubscription>?>()
    val loadingEvent = SingleLiveEvent<Any>()
    val portalEvent = SingleLiveEvent<ManageLayersAction>()
    val navigationEvent = SingleLiveEvent<Any>()
    val errorState = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<Boolean?>()
    val purchaseEvent = SingleLiveEvent<Any?>()
    val restoreEvent = SingleLiveEvent<Any?>()

    // Shared Preferences
    val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    val persistentPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE)

    // Repositories
    private val subscriptionRepository = ApiAccountRepositoryImpl()

    // Callbacks
    private val refreshCallback: RefreshCallback = RefreshCallback(this)
    private val successCallback: PurchaseResultHandler = PurchaseResultHandler(this, 2)
    private val errorCallback: ErrorCallback

    internal var purchasedProductIds: Set<String?>?

    /** The same set as purchasedProductIds, under the name the purchase callbacks use. */
    internal var purchasedSubscriptionProductIds: Set<String?>?
        get() = purchasedProductIds
        set(value) {
            purchasedProductIds = value
        }

    /** The credits' owner (USER_CREDITS_USER_ID) is kept in the persistent preferences. */
    val userCreditsPreferences: SharedPreferences
        get() = persistentPreferences

    init {
        // Assigned here rather than at declaration so it exists before initPurchases hands it to
        // refreshUserData.
        this.errorCallback = ErrorCallback(this)
        FetchUtils.fetchCustomerInfo(
            ManageSubscriptionsCallback(this, 5)
        )
        // Snapshot of activeSubscriptions taken at construction; later changes to it do not update this
        // field.
        purchasedProductIds = SubscriptionCache.activeSubscriptions
        // The spinner shows before any request starts; the callbacks are left to clear it.
        loadingState.value = true
        launchPortalIfSubscriptionBoughtThroughStripe()
        initPurchases()

        // Fills the list from whatever mySubscriptionMap holds now, so it can show before the refresh
        // finishes; call again once fresh data arrives.
        filterSubscriptions()
        // The plans on offer (a business user's from the backend) fill the list once they arrive.
        getSubscriptions()
    }

    // Opens the Stripe portal when the stored user bought the subscription through Stripe
    private fun launchPortalIfSubscriptionBoughtThroughStripe() {
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
        // With no stored token the Stripe lookup is skipped entirely and portalEvent never fires
        // from here.
        if (accessToken != null) {
            viewModelScope.launchApiCall(
                {
                    ApiServiceHolder.service.getUserBoughtStripeSubscription(
                        "Cache-Control",
                        "Bearer $accessToken"
                    )
                },
                ManageSubscriptionsCallback(this, 7),
                ManageSubscriptionsCallback(this, 8)
            )
        }
    }

    /**
     * Public so a retry can rerun the refresh; it sets loadingState again each time.
     */
    fun initPurchases() {
        loadingState.value = true
        FetchUtils.refreshUserData(
            app.applicationContext,
            refreshCallback,
            successCallback,
            successCallback,
            errorCallback,
            errorCallback,
            errorCallback
        )
    }

    /** Redeems a user type code; ManageSubscriptionsCallback 3 handles the answer, 8 a failure. */
    fun sendUserTypeCode(typeCode: String) {
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        loadingState.value = true
        viewModelScope.launchApiCall(
            { sendUserTypeCode(accessToken, UserTypeCodeBody(typeCode)) },
            ManageSubscriptionsCallback(this, 3),
            ManageSubscriptionsCallback(this, 8)
        )
    }

    /** Asks for the plans on offer again; the list is filtered once the offerings arrive. */
    fun getSubscriptions() {
        FetchUtils.fetchSubscriptionsForUser(
            onOfferingsSuccess = ManageSubscriptionsCallback(this, 6),
            onBusinessSuccess = ManageSubscriptionsCallback(this, 6)
        )
    }

    private suspend fun sendUserTypeCode(
        accessToken: String,
        body: UserTypeCodeBody
    ): Response<UserTypeCodeResponse> {
        return ApiServiceHolder.service.redeemCoupon(
            "Cache-Control",
            "Bearer $accessToken",
            body
        )
    }

    // Subscription Filtering
    fun filterSubscriptions() {
        // A null map yields a null list, which is posted as null rather than an empty list.
        val subscriptionsMap = SubscriptionCache.mySubscriptionMap
        val subscriptions = subscriptionsMap?.values?.toList()

        // A subscription with neither a business flag nor a monthly or annual package is dropped,
        // so it never reaches the adapter.
        val filteredSubscriptions: List<MySubscription>? = subscriptions?.filter { sub ->
            // if subscription meets any of these criteria, show it
            sub.businessSubscription || sub.annual != null || sub.monthly != null
        }

        // Posted: the business plans' answer comes on a background thread.
        subscriptionsLiveData.postValue(filteredSubscriptions)
    }

}
