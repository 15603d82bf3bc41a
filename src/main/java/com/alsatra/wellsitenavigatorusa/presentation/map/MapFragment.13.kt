package com.alsatra.wellsitenavigatorusa.presentation.map

import analytics.AnalyticsHelper as NavigationHintHelper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.logEvent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map.SettingsChangeNavToolViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import app.cache.RemoteConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MapBinding
import javax.inject.Inject
import okhttp3.OkHttpClient
import app.route.model.NavigationStop
import app.route.model.NavigationStopSourceType
import tiles.TileDownloadHelper

@AndroidEntryPoint
open class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    private lateinit var activityViewModel: BaseActivityViewModel
    private lateinit var settingsViewModel: SettingsChangeNavToolViewModel
    private lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel

    lateinit var viewModel: MapViewModel

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    @Inject
    lateinit var tileOkHttpClient: OkHttpClient

    private var binding: MapBinding? = null

    private var goToFirstCenter = false

    open val wellButtonNumber = 0

    private fun upgradePlan() {
        var userSubscriptionId: String? = null
        var packageWithQuarterProduct: Package? = null
        // Scans every entry; if several monthly SKUs are contained in f_2, the last match wins. If
        // none match, nothing is purchased and the method ends without feedback.
        for (entry in com.bumptech.glide.d_2.g_2?.entries ?: setOf()) {
            val skuId = entry.value.monthly?.product?.sku
            if (com.bumptech.glide.d_2.f_2?.contains(skuId) == true) {
                userSubscriptionId = entry.value.monthly?.product?.sku
                packageWithQuarterProduct = entry.value.annual
            }

        }
        // Both values come from the same entry, so the annual package always replaces the monthly
        // SKU it was paired with.
        if (userSubscriptionId != null && packageWithQuarterProduct != null) {
            AnalyticsTracker.trackCreatingPurchaseParamsWithSubId(packageWithQuarterProduct, userSubscriptionId)
            // oldProductId makes this a replacement of the current subscription rather than a
            // second one; CHARGE_FULL_PRICE switches to the new plan at once at its full price.
            val upgradeParams = PurchaseParams
                    .Builder(this@MapFragment.requireActivity(), packageWithQuarterProduct)
                    .oldProductId(userSubscriptionId)
                    .googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE)
                    .build()
            AnalyticsTracker.trackPurchaseParamsCreated(upgradeParams)
            // onError logs the "don't buy" event for every error, user cancellation included; only
            // non-cancellation errors also show a toast.
            Purchases.sharedInstance.purchaseWith(upgradeParams,
                    onError = { pE, _ ->
                        AnalyticsTracker.trackPurchaseError(pE)
                        if (pE.code != PurchasesErrorCode.PurchaseCancelledError) {
                            val message = pE.message
                            // requireContext() throws if the fragment is detached when the error
                            // arrives.
                            val context = this@MapFragment.requireContext()
                            // The error toast is only shown on API 28+, posted through the main executor
                            if (Build.VERSION.SDK_INT >= 28) {
                                context.mainExecutor.execute {
                                    Toast
                                            .makeText(context, message, Toast.LENGTH_LONG)
                                            .show()
                                }
                            }
                        }
                        NavigationHintHelper.firebaseAnalytics
                                .logEvent(EventType.UPDATE_TO_ANNUAL_PRESSED_SAVE_DONT_BUY.eventName) { }
                    },
                    onSuccess = { purchase, purchaserInfo ->
                        upgradePlanPurchased(purchase, purchaserInfo)
                    })
        }
    }

    private fun upgradePlanPurchased(purchase: StoreTransaction?, purchaserInfo: CustomerInfo) {
        AnalyticsTracker.trackPurchaseSuccess(purchase, purchaserInfo)
        AnalyticsTracker.trackSubscriptionStatus(purchaserInfo, true)
        // Replaces f_2 with the subscriptions active after this purchase, so the next upgradePlan
        // run matches against the new state.
        com.bumptech.glide.d_2.f_2 = purchaserInfo.activeSubscriptions
        NavigationHintHelper.firebaseAnalytics
                .logEvent(EventType.UPDATE_TO_ANNUAL_BOUGHT_ANNUAL.eventName) { }
    }

    /**
     * myLocation takes priority over customMarker; if both are null, nothing navigates. Navigation
     * happens only inside the validateSubscription callback, always as a single stop with order 1.
     */
    private fun validateParamsForMapBoxV2(
        myLocation: MyLocation? = null,
        customMarker: CustomMarker? = null,
        type: NavigationStopSourceType? = null
    ) {
        activityViewModel.validateSubscription {
            when {
                myLocation != null -> {
                    navigateFromMapToMapBoxV2(
                        NavigationStop(
                            type = StopType.STOP,
                            coordinate = Coordinate(
                                latitude = myLocation.latitude,
                                longitude = myLocation.longitude
                            ),
                            order = 1,
                            nameForTitle = myLocation.name,
                            sourceType = type
                        )
                    )
                }
                customMarker != null -> {
                    navigateFromMapToMapBoxV2(
                        NavigationStop(
                            type = StopType.STOP,
                            coordinate = Coordinate(
                                latitude = customMarker.latitude,
                                longitude = customMarker.longitude
                            ),
                            order = 1,
                            nameForTitle = customMarker.name,
                            sourceType = type
                        )
                    )
                }
            }
        }
    }

    /**
     * Only API markers get a type-specific title, matched by exact, case-sensitive strings. The
     * literal English fallbacks cover a detached fragment, where context is null.
     */
    open fun createCardButtonTitle(markerType: MarkerType?, type: String?): String {
        return if (markerType != MarkerType.API_MARKER) {
            context?.getString(R.string.route_to_this_location) ?: "Route to this location"
        } else {
            when (type) {
                "WELLS" -> "Route to the well"
                "RIGS" -> "Route to the rig"
                "SWD" -> "Route to the SWD"
                else -> context?.getString(R.string.route_to_this_location)
                    ?: "Route to this location"
            }
        }
    }

    override fun generateLinkCallback(url: String) {
        Intent(Intent.ACTION_SEND).also {
            it.putExtra(Intent.EXTRA_TEXT, url)
            it.type = "text/plain"
            // A null chooser title leaves the system default heading.
            startActivity(Intent.createChooser(it, null))
        }
    }

    fun getBinding(): MapBinding? = binding

    override fun getTab(): Tabs = Tabs.MAP

    override fun goToAddCustomMarker(customMarkerId: String?, latLng: LatLng) {
        // Adding a custom marker goes through the same subscription check as route navigation.
        activityViewModel.validateSubscription(MapLatLngAction(this, customMarkerId, latLng))
    }

    override fun goToAddEntrance(markerId: String) {
        viewModel.addEntranceFlag.i(true)
        viewModel.entranceMarkerId = markerId
    }

    /**
     * Open so subclasses can supply their own view model; this one is scoped to the fragment and
     * built with the route waypoints view model.
     */
    open fun obtainViewModel(): MapViewModel {
        return ViewModelProvider(
            this,
            MapViewModelFactory(getRouteWaypointsViewModel())
        )
            .get(MapViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The callback can be called only when the view has been created.
        binding?.let { binding ->
            super.onActivityCreated(savedInstanceState)
            binding.mapToolbar.binding.myStopsButton.setOnClickListener {
                goToMyStops()
            }
            binding.mapToolbar.binding.settingsButton.setOnClickListener {
                goToSettings()
            }
            binding.continueButton.setOnClickListener {
                onContinueClicked()
            }
            // The list button, text and icon all trigger the same switch to the list view.
            binding.listButton.setOnClickListener {
                viewModel.changeSelectedStatusToList(
                    this@MapFragment.context, this
                )
            }
            binding.listText.setOnClickListener {
                viewModel.changeSelectedStatusToList(
                    this@MapFragment.context, this
                )
            }
            binding.listIcon.setOnClickListener {
                viewModel.changeSelectedStatusToList(
                    this@MapFragment.context, this
                )
            }
            // If cardStateChanger is null, the collapse is skipped but the card is still closed.
            binding.closeCardButton.setOnClickListener {
                cardStateChanger?.collapse()
                closeCardSpecifier(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the application context, which outlives this fragment.
        TileDownloadHelper
            .initialize(requireContext().applicationContext)
        // Set on every fragment creation, including recreation after a configuration change.
        goToFirstCenter = true

        viewModel = obtainViewModel()
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity; the settings and account view models below live only as long as this fragment.
        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)

        settingsViewModel = ViewModelProvider(this)
            .get(SettingsChangeNavToolViewModel::class.java)

        // The factory is given PHONE_NUMBER as the settings change type for the account view
        // model.
        changePhoneViewModel = ViewModelProvider(
            this,
            MapViewModelFactory(SettingsChangeType.PHONE_NUMBER)
        )
            .get(SettingsChangeMyAccountViewModel::class.java)
    }
}
