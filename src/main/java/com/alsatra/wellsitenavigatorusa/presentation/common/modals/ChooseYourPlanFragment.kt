package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.core.content.ContextCompat
import logging.AppLog
import helpers.FragmentHelper
import app.databinding.ChooseSubscriptionBinding
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import androidx.navigation.fragment.findNavController
import appcontext.AppContextProvider

class ChooseYourPlanFragment: BaseFragment() {

    // Create object of ChooseYourPlanSheetModalViewModel class
    private lateinit var viewModel: ChooseYourPlanSheetModalViewModel
    // Create object of BaseActivityViewModel class
    private lateinit var activityViewModel: BaseActivityViewModel
    // Create reference to the ChooseSubscriptionBinding
    private lateinit var binding: ChooseSubscriptionBinding
    // Create reference to QuotesCollectionAdapter
    private lateinit var quotesCollectionAdapter: QuotesCollectionAdapter
    // Create reference to ViewPager2
    private lateinit var quotesViewPager: ViewPager2
    // Create reference to BackPressedCallback
    private lateinit var backPressedCallback: OnBackPressedCallback
    // Create reference to the dialog
    private var loadingDialog: Dialog? = null

    // Tracks whether an instance of this fragment is currently attached
    companion object {
        /**
         * Static flag shared by every instance: it is set in init and cleared in onDetach, so two
         * overlapping instances can leave it false while one is still attached.
         */
        var isBeingShown: Boolean = false
    }

    /**
     * Runs at construction, before the fragment is attached, so the flag is true even for an
     * instance that is never added.
     */
    init {
        // Mark the fragment as shown as soon as it is created
        isBeingShown = true
    }

    // Function to start purchase plan
    private fun purchaseSubscription(purchasePackage: Package) {
        // get id of the purchase subscription
        val purchasedSubscriptionId = viewModel.purchasedSubscriptionId

        // Checks if a subscription was already purchased
        val purchaseParams: PurchaseParams = if (purchasedSubscriptionId != null) {

            // Tracks that it is creating purchase params with sub id
            AnalyticsTracker.trackCreatingPurchaseParamsWithSubId(purchasePackage, purchasedSubscriptionId)
            // Create a variable store the activity result
            val activity: Activity = requireActivity()
            // Create a new instance of this class
            PurchaseParams.Builder(activity, purchasePackage)
                    .oldProductId(viewModel.purchasedSubscriptionId ?: "") // Set the old product ID
                    .googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE) // Set the Google replacement mode
                    .build() // Build the purchase parameters

        } else { // Else, if no subscription was purchased yet

            // Tracks that it is creating purchase params
            AnalyticsTracker.trackCreatingPurchaseParams(purchasePackage)
            // Create a variable store the activity result
            val activity: Activity = requireActivity()
            // Create a new instance of this class
            PurchaseParams.Builder(activity, purchasePackage).build()
        }

        // Tracks the created purchases
        AnalyticsTracker.trackPurchaseParamsCreated(purchaseParams)

        // Make a purchase
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            onError = { error, userCancelled ->
                // Tracks the purchase error
                AnalyticsTracker.trackPurchaseError(error)
                // Attempting to send an event subscription purchased error to the view model
                viewModel.subscriptionPurchaseError(error.message)
                // Update the offline state value
                activityViewModel.offlineState.value = true
                // Dismiss the snackbar
                activityViewModel.snackbarMessage.value = false
                if (isAdded) {
                    // Close the choose subscription fragment
                    AppContextProvider.navController(requireActivity()).popBackStack()
                }
            },
            onSuccess = { storeTransaction, customerInfo ->
                if (isAdded) {
                    // Tracks the successful purchased
                    storeTransaction?.let { AnalyticsTracker.trackPurchaseSuccess(it, customerInfo) }
                    // Tracks the subscription status using analytics tracker
                    AnalyticsTracker.trackSubscriptionStatus(customerInfo, true)
                    // Attempting to send an event subscription purchased to the view model
                    viewModel.subscriptionPurchased(customerInfo)
                    // Only reached while the fragment is still added; a purchase that completes
                    // after the fragment is gone records nothing and navigates nowhere.
                    viewModel.showSearchFragmentAndDownloadWellsLayer()
                }
            })
    }

    // Automatically goes back if 'X' icon is clicked
    fun setGoBack()
    {
        // Check the location permission using activityViewModel
        activityViewModel.checkLocationPermission()
    }

    //Function is setting up the promo observers
    private fun setupPromoObservers() {

        // Creates an observer to observe for changes in the table data
        viewModel.setupPromo.observe(viewLifecycleOwner) { setupPromo ->
            if (setupPromo) {
                // Showing the necessary promo text and layout items
                binding.termsText.visibility = View.VISIBLE
                // Promo branch: each view set here must also be reset in the else branch, since
                // the same binding is reused when setupPromo flips.
                binding.noteText.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                binding.featureTwoText.text = ":"
                binding.featureFiveText.text = ":"
                binding.restoreText.text = ":"
                // textSize without a unit is in sp, so 18 here and 26 in the else branch match the
                // sp sizes set on the other texts.
                binding.priceText.textSize = 18f
                binding.planPriceText.visibility = View.VISIBLE
                binding.planPriceText.text = "Save 10%"
                binding.promoText.visibility = View.VISIBLE
                binding.promoText.text = "2 Months Free"
                binding.saleText.visibility = View.GONE
                binding.dividerBottom.visibility = View.VISIBLE
                // Set the text color of the legalText using the gray100 color
                binding.legalText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray100))
                binding.legalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.legalText.setTypeface(binding.legalText.typeface, Typeface.NORMAL)
                binding.planSubText.visibility = View.VISIBLE
                binding.planSubText.text = "$8.99"
                binding.dividerTop.visibility = View.VISIBLE
                // Set the text color of the subtitleText using the gray100 color
                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray100))
                binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Uses legalText's typeface as the base, so subtitleText takes its font family
                // from legalText.
                binding.subtitleText.setTypeface(binding.legalText.typeface, Typeface.NORMAL)
                binding.planDescText.visibility = View.VISIBLE
                binding.planDescText.text = "$89.99"
                // Set the text on the subscribeButton based on setupPromo
                binding.subscribeButton.text = getString(R.string.starting_your_trial)
            }
            else {
                // Showing the necessary free text and layout items
                binding.checkOneImage.visibility = View.VISIBLE
                // Non-promo branch: mirrors every property the promo branch changes, otherwise
                // values from an earlier promo state would remain visible.
                binding.periodText.visibility = View.VISIBLE
                binding.checkThreeImage.visibility = View.VISIBLE
                binding.planTitleText.visibility = View.VISIBLE
                binding.checkTwoImage.visibility = View.VISIBLE
                binding.cancelText.visibility = View.VISIBLE
                binding.termsText.visibility = View.GONE
                binding.noteText.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                binding.priceText.textSize = 26f
                binding.disclaimerText.visibility = View.VISIBLE
                binding.planPriceText.visibility = View.GONE
                binding.promoText.visibility = View.GONE
                binding.saleText.visibility = View.VISIBLE
                binding.dividerBottom.visibility = View.GONE
                binding.planSubText.visibility = View.GONE
                // Set the text color of the legalText using the blue color
                binding.legalText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                binding.legalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                binding.legalText.setTypeface(binding.legalText.typeface, Typeface.BOLD)
                binding.dividerTop.visibility = View.GONE
                binding.planDescText.visibility = View.GONE
                // Set the text color of the subtitleText using the blue color
                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                // Same as the promo branch: the base typeface comes from legalText, only the style
                // differs.
                binding.subtitleText.setTypeface(binding.legalText.typeface, Typeface.BOLD)
                // Set the text on the subscribeButton based on setupPromo
                binding.subscribeButton.text = getString(R.string.start_my_free_trial)
            }
        }
        // Creates an observer to observe for changes in the promoDays data
        viewModel.promoDays.observe(viewLifecycleOwner) { days ->
            binding.featureOneText.text = days.toString()
        }
        // Creates an observer to observe for changes in the promoHours data
        viewModel.promoHours.observe(viewLifecycleOwner) { hours ->
            binding.featureFourText.text = hours.toString()
        }
        // Creates an observer to observe for changes in the promoMinutes data
        viewModel.promoMinutes.observe(viewLifecycleOwner) { minutes ->
            binding.minutesText.text = minutes.toString()
        }
        // Creates an observer to observe for changes in the promoSeconds data
        viewModel.promoSeconds.observe(viewLifecycleOwner) { seconds ->
            binding.secondsText.text = seconds.toString()
        }
    }
    // Function is setting up the subscription handling
    private fun setupSubscriptionHandling(subscription: MySubscription) {
        // Set formatted text on monthlySubscriptionTxt
        binding.legalText.text = subscription.monthly?.product?.price?.formatted
        // Set formatted text on annualSubscriptionTxt
        binding.subtitleText.text = subscription.annual?.product?.price?.formatted
        // Fetch customer information and pass a callback function
        FetchUtils.fetchCustomerInfo { customerInfo ->
            val isFirstTimeBuyer = customerInfo.allPurchasedProductIds.isEmpty()
            // Tracks if the user is a first-time buyer
            AnalyticsTracker.setBooleanUserProperty("has_free_trial", isFirstTimeBuyer)
            // Debug message to signify subscription handling
            AppLog.log("ChooseYourPlanFragment", "Subscription Handling isFirstTimeBuyer: $isFirstTimeBuyer")
            // The callback touches binding directly, so it assumes the view still exists when
            // customer info arrives.
            if (isFirstTimeBuyer) {
                // Updating the UI for when the user is a first time buyer
                binding.footerText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.manageText.visibility = View.GONE
                // Adjust the subscribe button for a first time buyer
                binding.subscribeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            else {
                // Updating the UI for when the user is not a first time buyer
                binding.footerText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.manageText.visibility = View.VISIBLE
                // Adjust the subscribe button for a returning buyer
                binding.subscribeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        // Starts the purchase of the selected package when the subscribe button is clicked
        binding.subscribeButton.setOnClickListener {
            // The package to buy comes from the view model at click time, so switching between the
            // annual and monthly plan before tapping decides what is purchased.
            viewModel.onStartFreeTrialClicked {  offering ->
                purchaseSubscription(offering)
            }
        }
    }
    // Function is showing the download layers pop up
    private fun showDownloadLayersPopUp(directions: NavDirections) {
        // Create frames used to hold multiple views
        val builder = AlertDialog.Builder(requireContext())
        // Create a title for the AlertDialog
        builder.setTitle(R.string.pop_up_download_title)
        // Create a message for the AlertDialog
        builder.setMessage(R.string.pop_up_download_description)
        // Setting this to false make it so that the user is forced to choose one option
        builder.setCancelable(false)
        // Create a positive response to the AlertDialog
        builder.setPositiveButton(R.string.go_to_search) { _, _ ->
            // Tab Navigation
            AppContextProvider.navController(requireActivity()).navigate(directions)
        }
        // Shows the dialog
        builder.create().show()
    }

    // called to do initial creation of a fragment.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls the implementation of onCreate from the parent class
        super.onCreate(savedInstanceState)
        // Initializing viewModel
        viewModel = ViewModelProvider(this).get(ChooseYourPlanSheetModalViewModel::class.java)
        // Initializing activeViewModel
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    // Creates the view but doesn't attach it to a parent container
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the view using the given inflater, container, and attachToRoot flag
        binding = ChooseSubscriptionBinding.inflate(inflater, container, false)
        // Return the root view of the binding
        return binding.scrollView
    }

    // Called when the fragment is no longer in use
    override fun onDestroyView() {
        // Removes the observer so that it doesn't happen again
        super.onDestroyView()
        // The callback was registered on the activity's dispatcher, which outlives this view;
        // without removing it here, back presses after this view is gone would still call
        // setGoBack on a fragment with no view.
        backPressedCallback.remove()
        // Removes the observers from managing the visual elements
        viewModel.loading.removeObservers(viewLifecycleOwner)
        // These observers were tied to viewLifecycleOwner and would be dropped when the view is
        // destroyed; removing them explicitly also covers the promo observers added in
        // setupPromoObservers.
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

    // Called when the fragment is detached from its host activity
    override fun onDetach() {
        // Set isBeingShown to false when the fragment is detached
        isBeingShown = false
        // Calls the implementation of onDetach from the parent class or interface
        super.onDetach()
    }

    // Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but before any saved state has been restored in to the view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calls the implementation of onViewCreated from the parent class
        super.onViewCreated(view, savedInstanceState)
        // Override default behavior of back button
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback {
            // Call setGoBack to handle the back press event
            setGoBack()
        }
        // Go back when the close button of the toolbar is clicked
        binding.mainToolbar.setOnCloseClickListener(::setGoBack)
        // Creates an observer to check if the loading has started
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Displays the loading dialogues
                loadingDialog = FragmentHelper.showLoadingDialog(this)
            }
            else {
                // Hides the loading dialogues
                loadingDialog?.dismiss()
            }
        }
        // Observe the errorToast LiveData in the ViewModel for changes
        viewModel.errorToast.observe(viewLifecycleOwner) { errorMessage ->
            val message = errorMessage!!
            // errorMessage is forced non-null, so posting null to errorToast throws here.
            val context = requireContext()
            // Show a toast with the error message on the main executor, which needs API 28
            if (Build.VERSION.SDK_INT >= 28) {
                context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
            } else {
                // Below API 28 mainExecutor is not available, so the toast is shown directly.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
        // Observe the showSearchFragment LiveData to check this condition
        viewModel.showSearchFragment.observe(viewLifecycleOwner) {
            // Broadcast an Intent to check the location permission
            val intent = Intent("BROADCAST_CHECK_LOCATION_PERMISSION")
            // The broadcast is skipped silently when the fragment has no host activity, but
            // navigation below still runs.
            activity?.let { hostActivity -> hostActivity.sendBroadcast(intent) }
            // Create the directions to the search tab
            val directions = ChooseYourPlanFragmentDirections.actionGlobalTabsFragment3(goToTab = "SEARCH")
            // Navigate to the search fragment using the action defined above
            findNavController()
                .navigate(directions)
        }
        // Creating a directions variable used to show pop up
        viewModel.showPopUpDownloadLayers.observe(viewLifecycleOwner) { popUpDirections ->
            // The directions to follow from the pop up
            val directions = popUpDirections!!
            // Call the showDownloadLayersPopUp function with the obtained directions.
            showDownloadLayersPopUp(directions)
        }
        // Observe the subscription option LiveData in the ViewModel for any notifications
        viewModel.subscriptionOption.observe(viewLifecycleOwner) { mySubscription ->
            if (mySubscription != null) {
                // Prices come from the view model's subscription; a missing monthly or annual
                // price leaves the matching text empty rather than failing.
                setupSubscriptionHandling(mySubscription)
            } else {
                // Request the subscription option again when none is available
                viewModel.fetchSubscriptionOption()
            }
        }
        // Creates an observer to observe for changes in the values stored in the selectedPlan
        viewModel.annualSelected.observe(viewLifecycleOwner) { annualPlan ->
            // Obtain the drawable resource for the headerLayout background based on whether the annual plan is selected or not
            val headerBackground = when (annualPlan) {
                // Exactly one of the two plan layouts gets the rounded-top drawable at any time:
                // the header when annual is selected, the plan layout otherwise.
                true -> ContextCompat.getDrawable(requireContext(), R.drawable.selector_rounded_top)
                false -> ContextCompat.getDrawable(requireContext(), R.drawable.selector_default)
            }
            // Update the background of the headerLayout view with the drawable obtained
            binding.headerLayout.background = headerBackground
            // Obtain the drawable resource for the planLayout background based on whether the annual plan is not selected
            val planBackground = when (!annualPlan) {
                // The condition is inverted relative to the header, so the two backgrounds always
                // swap together.
                true -> ContextCompat.getDrawable(requireContext(), R.drawable.selector_rounded_top)
                false -> ContextCompat.getDrawable(requireContext(), R.drawable.selector_default)
            }
            // Update the background of the planLayout view with the drawable obtained
            binding.planLayout.background = planBackground
        }
        // Calling the setupPromoObservers function
        setupPromoObservers()
        // Set an OnClickListener for the planLayout view
        binding.planLayout.setOnClickListener {
            // Notify the ViewModel that the monthly plan is selected
            viewModel.setMonthlyPlanSelected()
            // Hide the closeImage view
            binding.closeImage.visibility = View.INVISIBLE
            // Show the badgeImage view
            binding.badgeImage.visibility = View.VISIBLE
            // Hide the logoImage view
            binding.logoImage.visibility = View.INVISIBLE
            // Show the iconImage view
            binding.iconImage.visibility = View.VISIBLE
        }
        // Set an OnClickListener for the headerLayout view
        binding.headerLayout.setOnClickListener {
            // Notify the ViewModel that the annual plan is selected
            viewModel.setAnnualPlanSelected()
            // Hide the iconImage view
            binding.iconImage.visibility = View.INVISIBLE
            // Show the logoImage view
            binding.logoImage.visibility = View.VISIBLE
            // Hide the badgeImage view
            binding.badgeImage.visibility = View.INVISIBLE
            // Show the closeImage view
            binding.closeImage.visibility = View.VISIBLE
        }
        // Initializing quotesCollectionAdapter
        quotesCollectionAdapter = QuotesCollectionAdapter(this)
        // Creates a slide show that display two cards one at a time and has the ability to swipe between cards
        quotesViewPager = view.findViewById(R.id.quotes_pager)
        // Applying the quotesCollectionAdapter functionality onto the quotesViewPager
        quotesViewPager.adapter = quotesCollectionAdapter
        // Creates a row of smaller and larger circles placed in a straight row that controls the current card index
        val tabLayout: TabLayout = binding.tabLayout
        // Link the tab indicators to the quotes pager
        TabLayoutMediator(tabLayout, quotesViewPager) { _, _ -> }.attach()
    }
}
