/*
 * Presents the subscription plan picker as a bottom sheet that the user cannot dismiss directly.
 * It offers monthly and annual plans, a promotional countdown and a paged quotes carousel. The
 * fragment gets its own view model and the activity-scoped BaseActivityViewModel in onCreate. In
 * onViewCreated it binds LiveData observers that drive the loading dialog, error toasts,
 * navigation, plan highlighting, price labels and promo layout. Tapping the start button asks the
 * view model for a package, and purchaseSubscription sends it to RevenueCat as a new purchase or
 * as a replacement of the current product, reporting the outcome to both view models and
 * analytics.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import appcontext.AppContextProvider
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.purchaseWith
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import app.databinding.ChooseYourPlanSheetModalFragmentBinding
import helpers.FragmentHelper
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.navigation.NavDirections

class ChooseYourPlanSheetModalFragment :
    BottomSheetModalFragment<ChooseYourPlanSheetModalFragmentBinding>() {

    companion object {
        /**
         * Shared by every instance because it lives in the companion: set true when any instance
         * is constructed and false when one detaches, so it reflects the most recent of those two
         * events.
         */
        var isBeingShown = false
    }

    init {
        isBeingShown = true
    }

    private var loadingDialog: Dialog? = null
    /**
     * Scoped to this fragment, while activityViewModel is scoped to the host activity, so state
     * posted there outlives the sheet.
     */
    private lateinit var viewModel: ChooseYourPlanSheetModalViewModel
    private lateinit var quotesCollectionAdapter: QuotesCollectionAdapter
    private lateinit var quotesViewPager: ViewPager2
    private lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Lets the base sheet class inflate the generated binding; the three lambda arguments are
     * passed straight to inflate.
     */
    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ChooseYourPlanSheetModalFragmentBinding
        get() = { i, p, a -> ChooseYourPlanSheetModalFragmentBinding.inflate(i, p, a) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(ChooseYourPlanSheetModalViewModel::class.java)
        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers tied to viewLifecycleOwner on each of the eleven LiveData that
        // onViewCreated and setupPromoObservers subscribe to.
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.errorToast.removeObservers(viewLifecycleOwner)
        viewModel.showPopUpDownloadLayers.removeObservers(viewLifecycleOwner)
        viewModel.subscriptionOption.removeObservers(viewLifecycleOwner)
        viewModel.annualSelected.removeObservers(viewLifecycleOwner)
        viewModel.setupPromo.removeObservers(viewLifecycleOwner)
        viewModel.promoDays.removeObservers(viewLifecycleOwner)
        viewModel.promoHours.removeObservers(viewLifecycleOwner)
        viewModel.promoMinutes.removeObservers(viewLifecycleOwner)
        viewModel.promoSeconds.removeObservers(viewLifecycleOwner)
        viewModel.showSearchFragment.removeObservers(viewLifecycleOwner)
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the flag is already false while the base class finishes
        // detaching.
        isBeingShown = false
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // Padding inferior con los insets del sistema
            view.doOnApplyWindowInsets { v, windowInsets, padding ->
                v.setPaddingRelative(
                    v.paddingStart,
                    v.paddingTop,
                    v.paddingEnd,
                    windowInsets.systemWindowInsetBottom + padding.bottom
                )
            }

            // The sheet is not closed by back press or outside touch; it leaves only through the
            // navigation calls below.
            setCancelable(false)

            // Observadores principales
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    // Each true value opens a dialog and stores it here; a later false dismisses
                    // only the dialog held in this field.
                    loadingDialog = FragmentHelper.showLoadingDialog(this@ChooseYourPlanSheetModalFragment)
                } else {
                    loadingDialog?.dismiss()
                }
            }
            viewModel.errorToast.observe(viewLifecycleOwner) { message ->
                val context = requireContext()
                // The message is posted through context.mainExecutor on API 28 and above, where it
                // exists; below that level it is shown directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, message!!, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message!!, Toast.LENGTH_LONG).show()
                }
            }
            // The emitted value is ignored: any emission navigates to the tabs destination with
            // the search tab selected.
            viewModel.showSearchFragment.observe(viewLifecycleOwner) {
                val directions = ChooseYourPlanSheetModalFragmentDirections.actionGlobalTabsFragment3(goToTab = "SEARCH")
                findNavController()
                    .navigate(directions)
            }
            viewModel.showPopUpDownloadLayers.observe(viewLifecycleOwner) { action ->
                showDownloadLayersPopUp(action!!)
            }
            viewModel.subscriptionOption.observe(viewLifecycleOwner) { subscription ->
                subscription?.let { sub ->
                    setupSubscriptionHandling(sub)
                } ?: run {
                    // With no subscription data yet, the view model is asked to fetch it instead
                    // of setting up prices.
                    viewModel.fetchSubscriptionOption()
                }
            }
            viewModel.annualSelected.observe(viewLifecycleOwner) { annual ->
                applyPlanBackgrounds(this@with, annual)
            }

            setupPromoObservers()

            // Botones de plans
            monthlyPlanLayout.setOnClickListener {
                // The monthly and annual handlers toggle the same four images in opposite ways, so
                // exactly one of closeImage/badgeImage and one of logoImage/iconImage is visible
                // after a tap.
                viewModel.setMonthlyPlanSelected()
                closeImage.setVisibility(View.INVISIBLE)
                badgeImage.setVisibility(View.VISIBLE)
                logoImage.setVisibility(View.INVISIBLE)
                iconImage.setVisibility(View.VISIBLE)
            }
            annualPlanLayout.setOnClickListener {
                viewModel.setAnnualPlanSelected()
                iconImage.setVisibility(View.INVISIBLE)
                logoImage.setVisibility(View.VISIBLE)
                badgeImage.setVisibility(View.INVISIBLE)
                closeImage.setVisibility(View.VISIBLE)
            }

            // Pager2 + configurador de tabs
            quotesCollectionAdapter =
                QuotesCollectionAdapter(this@ChooseYourPlanSheetModalFragment)
            quotesViewPager =
                view.findViewById(R.id.view_pager)
            // The adapter must be set before attach, because TabLayoutMediator requires the
            // ViewPager2 to already have an adapter.
            quotesViewPager.setAdapter(quotesCollectionAdapter)
            // The empty configuration lambda leaves each tab without text or icon; the mediator
            // only keeps tab count and selection in step with the pages.
            TabLayoutMediator(
                view.findViewById<TabLayout>(R.id.tab_layout),
                quotesViewPager
            ) { tab, position ->
            }.attach()
        }
    }

    /**
     * Chooses between two purchase forms by whether the view model already holds a purchased
     * subscription id, records analytics for that choice, then starts the RevenueCat purchase.
     */
    private fun purchaseSubscription(selectedPackage: Package) {
        val purchaseParams =
            viewModel.purchasedSubscriptionId?.let { fromSubscriptionId ->
                // Track analytics BEFORE creating PurchaseParams (use original selectedPackage)
                AnalyticsTracker.trackSubscriptionChange(selectedPackage, fromSubscriptionId)

                // Replacing an existing product: the old product id is passed, and Google Play's
                // CHARGE_FULL_PRICE replacement mode is used for the switch.
                PurchaseParams.Builder(requireActivity(), selectedPackage)
                    .oldProductId(viewModel.purchasedSubscriptionId ?: "")
                    .googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE)
                    .build()
            } ?: run {
                // Track analytics BEFORE creating PurchaseParams (use original selectedPackage)
                AnalyticsTracker.trackNewSubscription(selectedPackage)

                // For new purchases (no existing subscription).
                PurchaseParams.Builder(requireActivity(), selectedPackage).build()
            }

        // Log PurchaseParams object before making the purchase
        AnalyticsTracker.logPurchaseParams(purchaseParams)

        // The ignored second error argument is RevenueCat's user-cancelled flag, so a cancelled
        // purchase takes the same path as a failed one.
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            { error, _ ->
                AnalyticsTracker.trackPurchaseError(error)

                viewModel.subscriptionPurchaseError(error.message)
                // On failure the activity view model gets offlineState true and snackbarMessage
                // false, and then the current destination is popped.
                activityViewModel.offlineState.postValue(true)
                activityViewModel.snackbarMessage.postValue(false)

                AppContextProvider.navController(requireActivity()).popBackStack()
            },
            { storeTransaction, customerInfo ->
                storeTransaction?.let { AnalyticsTracker.trackPurchaseCompleted(it, customerInfo) }
                AnalyticsTracker.logCustomerInfo(customerInfo, true)
                viewModel.subscriptionPurchased(customerInfo)
                // Called after subscriptionPurchased so the view model has the new customer info
                // before it moves on to the search screen and the layer download.
                viewModel.showSearchFragmentAndDownloadWellsLayer()
            }
        )
    }

    private fun setupPromoObservers() {
        with(binding) {
            // The countdown parts go into existing text views: days to featureOneText, hours to
            // oldPriceText, minutes to footerText and seconds to featureFourText.
            viewModel.setupPromo.observe(viewLifecycleOwner) { showPromo -> applyPromoState(this@with, showPromo) }
            viewModel.promoDays.observe(viewLifecycleOwner) { days -> setPromoDaysText(this@with, days) }
            viewModel.promoHours.observe(viewLifecycleOwner) { hours -> setPromoHoursText(this@with, hours) }
            viewModel.promoMinutes.observe(viewLifecycleOwner) { minutes -> setPromoMinutesText(this@with, minutes) }
            viewModel.promoSeconds.observe(viewLifecycleOwner) { seconds -> setPromoSecondsText(this@with, seconds) }
        }
    }

    private fun setupSubscriptionHandling(subscription: MySubscription) {
        with(binding) {
            // Price labels
            legalText.text = subscription.monthly?.product?.price?.formatted
            subtitleText.text = subscription.annual?.product?.price?.formatted

            // Free months & subscription layout
            subscription.freeMonths
            FetchUtils.isSyncInProgress
            // The layout switches to its subscribed form when the customer has any active
            // subscription or freeMonths is above zero; for example, no active subscriptions and
            // freeMonths 0 gives the trial form.
            FetchUtils.fetchCustomerInfo { customerInfo ->
                updateSubscriptionLayout(this@with, customerInfo.activeSubscriptions.isNotEmpty() || subscription.freeMonths > 0)
            }

            // CTA
            startFreeTrialButton.setOnClickListener {
                // The listener is set again each time subscriptionOption emits a value, replacing
                // the previous one.
                startFreeTrial(it)
            }
        }
    }

    private fun updateSubscriptionLayout(
        binding: ChooseYourPlanSheetModalFragmentBinding,
        subscribedOrHasFreeMonths: Boolean
    ) {
        // The two branches are mirror images: manageText and titleText are shown with
        // featureThreeText hidden and a 24sp button, or the reverse with a 16sp button.
        if (subscribedOrHasFreeMonths) {
            binding.manageText.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.VISIBLE)
            binding.featureThreeText.setVisibility(View.GONE)
            binding.startFreeTrialButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                24f
            )
        } else {
            binding.manageText.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
            binding.featureThreeText.setVisibility(View.VISIBLE)
            binding.startFreeTrialButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
        }
    }

    private fun applyPlanBackgrounds(binding: ChooseYourPlanSheetModalFragmentBinding, isAnnualSelected: Boolean) {
        val selected = ContextCompat.getDrawable(requireContext(), R.drawable.bg_plan_selected)
        val unselected = ContextCompat.getDrawable(requireContext(), R.drawable.bg_plan)
        // The pair is destructured in (annual, monthly) order, so with isAnnualSelected true the
        // annual layout gets bg_plan_selected and the monthly layout gets bg_plan.
        val (annualBackground, monthlyBackground) = if (isAnnualSelected) selected to unselected else unselected to selected
        binding.annualPlanLayout.background = annualBackground
        binding.monthlyPlanLayout.background = monthlyBackground
    }

    private fun showDownloadLayersPopUp(action: NavDirections) {
        // The dialog cannot be cancelled, so its single OK button, which navigates with the given
        // directions through the activity's nav controller, is the only way to close it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dlg_purchase_title)
            .setMessage(R.string.dlg_purchase_text)
            .setCancelable(false)
            .setPositiveButton(
                R.string.dlg_purchase_ok
            ) { _, _ -> AppContextProvider.navController(requireActivity()).navigate(action) }
            .create()
            .show()
    }

    private fun applyPromoState(binding: ChooseYourPlanSheetModalFragmentBinding, isPromo: Boolean) {
        with(binding) {
            // The promo branch shows the countdown area with fixed price strings and 16sp
            // normal-weight labels in primary3; the other branch hides them and restores 20sp bold
            // labels in primary and a 26sp price.
            if (isPromo) {
                termsText.setVisibility(View.VISIBLE)
                noteText.setVisibility(View.VISIBLE)
                bottomLayout.setVisibility(View.VISIBLE)

                // These three views hold the colon separators between the countdown numbers.
                featureTwoText.setText(":")
                featureFiveText.setText(":")
                restoreText.setText(":")

                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

                planPriceText.setVisibility(View.VISIBLE)
                planPriceText.setText("Save 10%")
                promoText.setVisibility(View.VISIBLE)
                promoText.setText("2 Months Free")
                saleText.setVisibility(View.GONE)
                dividerBottom.setVisibility(View.VISIBLE)

                legalText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary3))
                legalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                legalText.setTypeface(legalText.typeface, Typeface.NORMAL)
                planSubText.setVisibility(View.VISIBLE)
                planSubText.setText("\$8.99")

                dividerTop.setVisibility(View.VISIBLE)
                subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary3))
                subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                subtitleText.setTypeface(legalText.typeface, Typeface.NORMAL)
                planDescText.setVisibility(View.VISIBLE)
                planDescText.setText("\$89.99")
                startFreeTrialButton.setText(getString(R.string.two_months_free_text))
            } else {
                // These six views and disclaimerText are only made visible here; the promo branch
                // never hides them, so they keep their state when the promo is switched on.
                checkOneImage.setVisibility(View.VISIBLE)
                periodText.setVisibility(View.VISIBLE)
                checkThreeImage.setVisibility(View.VISIBLE)
                planTitleText.setVisibility(View.VISIBLE)
                checkTwoImage.setVisibility(View.VISIBLE)
                cancelText.setVisibility(View.VISIBLE)

                termsText.setVisibility(View.GONE)
                noteText.setVisibility(View.GONE)
                bottomLayout.setVisibility(View.GONE)

                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                disclaimerText.setVisibility(View.VISIBLE)
                planPriceText.setVisibility(View.GONE)
                promoText.setVisibility(View.GONE)
                saleText.setVisibility(View.VISIBLE)
                dividerBottom.setVisibility(View.GONE)
                planSubText.setVisibility(View.GONE)

                legalText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
                legalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                legalText.setTypeface(legalText.typeface, Typeface.BOLD)

                dividerTop.setVisibility(View.GONE)
                planDescText.setVisibility(View.GONE)
                subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
                subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                subtitleText.setTypeface(legalText.typeface, Typeface.BOLD)
                startFreeTrialButton.setText(getString(R.string.start_free_trial_text))
            }
        }
    }

    private fun setPromoDaysText(binding: ChooseYourPlanSheetModalFragmentBinding, days: Int?) {
        // A null value becomes the literal text "null", because Kotlin's toString on a nullable
        // receiver returns that string; 5 becomes "5".
        binding.featureOneText.setText(days.toString())
    }

    private fun setPromoHoursText(binding: ChooseYourPlanSheetModalFragmentBinding, hours: Int?) {
        binding.oldPriceText.setText(hours.toString())
    }

    private fun setPromoMinutesText(binding: ChooseYourPlanSheetModalFragmentBinding, minutes: Int?) {
        binding.footerText.setText(minutes.toString())
    }

    private fun setPromoSecondsText(binding: ChooseYourPlanSheetModalFragmentBinding, seconds: Int?) {
        binding.featureFourText.setText(seconds.toString())
    }

    private fun startFreeTrial(it: View) {
        // The view model picks the package and hands it back through the callback, which starts
        // the purchase.
        viewModel.onStartFreeTrialClicked { offering ->
            purchaseSubscription(offering)
        }
    }
}

/**
 * Top-level private constants are visible only within this file.
 */
private const val ARG_QUOTE_BODY = "quote_body"
private const val ARG_QUOTE_USER_NAME = "user_name"
private const val ARG_QUOTE_USER_ROLE = "user_role"
