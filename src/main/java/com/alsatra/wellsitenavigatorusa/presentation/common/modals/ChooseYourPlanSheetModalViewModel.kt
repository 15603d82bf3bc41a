package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.alsatra.wellsitenavigatorusa.common.utils.mySubscriptionMap
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription

/**
 * State of the plan screens (sheet and full screen): the plan on offer comes from RevenueCat's
 * offerings through FetchUtils, and whether the user has paid comes only from the store's answer.
 */
class ChooseYourPlanSheetModalViewModel(app: Application) : AndroidViewModel(app) {

    val loading = MutableLiveData<Boolean>()
    val errorToast = SingleLiveEvent<String?>()
    val showSearchFragment = SingleLiveEvent<Unit>()
    val showPopUpDownloadLayers = SingleLiveEvent<NavDirections?>()

    // Starts as null so the screens' observer asks for the plan once.
    val subscriptionOption = MutableLiveData<MySubscription?>(null)
    val annualSelected = MutableLiveData(true)

    // No promotion is offered unless one is set up; the countdown values stay unset.
    val setupPromo = MutableLiveData(false)
    val promoDays = MutableLiveData<Int>()
    val promoHours = MutableLiveData<Int>()
    val promoMinutes = MutableLiveData<Int>()
    val promoSeconds = MutableLiveData<Int>()

    // The store subscription the user holds now; a purchase then replaces it.
    var purchasedSubscriptionId: String? = SubscriptionCache.activeSubscriptions?.firstOrNull()

    fun fetchSubscriptionOption() {
        loading.value = true
        FetchUtils.fetchSubscriptionsForUser(
            onLoginSuccess = { customerInfo ->
                purchasedSubscriptionId = customerInfo.activeSubscriptions.firstOrNull()
            },
            onOfferingsSuccess = { offerings ->
                loading.value = false
                val plans = mySubscriptionMap
                subscriptionOption.value = plans?.get(offerings.current?.identifier)
                    ?: plans?.values?.firstOrNull { it.monthly != null || it.annual != null }
            },
            onOfferingsError = { message ->
                loading.value = false
                errorToast.value = message
            }
        )
    }

    fun setMonthlyPlanSelected() {
        annualSelected.value = false
    }

    fun setAnnualPlanSelected() {
        annualSelected.value = true
    }

    /** Hands the package of the selected plan on; nothing happens while no plan is loaded. */
    fun onStartFreeTrialClicked(onPackage: (Package) -> Unit) {
        val subscription = subscriptionOption.value ?: return
        val selected = if (annualSelected.value == true) subscription.annual else subscription.monthly
        selected?.let(onPackage)
    }

    fun subscriptionPurchased(customerInfo: CustomerInfo) {
        SubscriptionCache.activeSubscriptions = customerInfo.activeSubscriptions
        purchasedSubscriptionId = customerInfo.activeSubscriptions.firstOrNull()
    }

    fun subscriptionPurchaseError(message: String?) {
        errorToast.value = message
    }

    fun showSearchFragmentAndDownloadWellsLayer() {
        showSearchFragment.value = Unit
        showPopUpDownloadLayers.value =
            ChooseYourPlanSheetModalFragmentDirections.actionGlobalSettingsManageLayersFragment(true)
    }
}
