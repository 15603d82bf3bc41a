package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.google.firebase.analytics.FirebaseAnalytics

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.widgets.DownloadBannerFragment
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.observers.FragmentLiveDataObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TabsFragment : BaseFragment() {

    // region Lifecycle
    val logTag = TabsFragment::class.java.simpleName

    lateinit var binding: FragmentTabsBinding
    lateinit var viewModel: TabsViewModel
    lateinit var activityViewModel: BaseActivityViewModel
    private lateinit var application: WellsiteApplication
    var pendingTab: Tabs? = null // Store pending tab navigation

    private var fragmentCallback: FragmentManager.OnBackStackChangedListener? = null

    private var tabSelectionObserver: LiveData<NavController>? = null

    val downloadBannerFragment = DownloadBannerFragment()

    private val broadcastReceiver = TabsFragmentReceiver(this)

    private val navArguments: TabsFragmentArgs by navArgs()

    val pendingBundles = LinkedHashMap<Tabs, Bundle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application = activity?.application as WellsiteApplication
        viewModel = ViewModelProvider(requireActivity()).get(TabsViewModel::class.java)
        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Store arguments in pendingBundles for later processing
        val loadBundle = arguments?.get("loadBundle") ?: false

        // The flag is removed right after it is read, so the deep-link arguments become pending
        // bundles only once; a recreated view or a return to this fragment does not queue the same
        // share again.
        if (loadBundle as Boolean) {
            arguments?.remove("loadBundle")

            val customMarkerLat = navArguments.customMarkerLat?.toDoubleOrNull()
            val customMarkerLng = navArguments.customMarkerLng?.toDoubleOrNull()

            // Only the first matching branch runs, so when several share arguments are present the
            // earlier branch wins and the rest are ignored.
            if (navArguments.shareFavorite != null) {
                val b = Bundle().apply {
                    putParcelable("share_favorite_bundle", navArguments.shareFavorite)
                }

                // Bundles are keyed by tab, so a later bundle for the same tab replaces an earlier
                // one; the LinkedHashMap keeps insertion order across different tabs.
                pendingBundles[Tabs.FAVORITES] = b
            }
            else if (navArguments.shareFolder != null) {
                val b = Bundle().apply {
                    putParcelable("share_folder_bundle", navArguments.shareFolder)
                }

                pendingBundles[Tabs.FAVORITES] = b
            }
            else if (navArguments.shareFavorites != null) {
                val b = Bundle().apply {
                    putParcelable("share_favorites_bundle", navArguments.shareFavorites)
                }

                pendingBundles[Tabs.FAVORITES] = b
            }
            // Scenario where we want to load a specific marker in layer on first load
            else if (navArguments.markerId != null) {
                val b = Bundle().apply {
                    putString("marker_id", navArguments.markerId)
                    // Missing layer id and entrance list become empty strings, so the map side can
                    // read them with getString without a null check.
                    putString("marker_layer_id", navArguments.markerLayerId ?: "")
                    putString("marker_entrances_list", navArguments.markerEntrancesList ?: "")
                }

                pendingBundles[Tabs.MAP] = b
            }
            // Scenario where we want to go directly to a custom marker on first load
            else if (navArguments.customMarkerName != null && customMarkerLat != null && customMarkerLng != null) {
                val b = Bundle().apply {
                    putString("custom_marker_name", navArguments.customMarkerName)
                    putDouble("custom_marker_lat", customMarkerLat)
                    putDouble("custom_marker_lng", customMarkerLng)
                }

                pendingBundles[Tabs.MAP] = b
            }
            else if (navArguments.shareManyCustomMarkers != null) {
                val b = Bundle().apply {
                    putParcelable("share_many_custom_markers_bundle", navArguments.shareManyCustomMarkers)
                }
                pendingBundles[Tabs.CUSTOM_MARKERS] = b
            }
            else if (navArguments.routeStops != null) {
                val b = Bundle().apply {
                    putParcelable("route_stops", navArguments.routeStops)
                    putBoolean("is_third_party_share", navArguments.isThirdPartyShare)
                    putParcelable("third_party_link_data", navArguments.thirdPartyLinkData)
                }
                pendingBundles[Tabs.MAP] = b
            }
            else if (navArguments.shareDrawings != null) {
                // The warning is shown only when the feature is off and the share is a recorded
                // route; any other drawing share is queued for the map.
                if (!viewModel.checkFeatureEnabled(UserFeaturesEnum.RECORD_ROUTES) && navArguments.isRecordedRoute) {
                    val warningText = getString(R.string.user_not_allowed_drawings)

                    val ctx = requireContext()

                    // mainExecutor exists only from API 28, so on older devices the share is
                    // dropped and the toast is shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ctx.mainExecutor.execute {
                            Toast.makeText(ctx, warningText, Toast.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        Toast.makeText(ctx, warningText, Toast.LENGTH_LONG).show()
                    }
                } else {
                    val b = Bundle().apply {
                        putParcelable("share_drawings", navArguments.shareDrawings)
                        putBoolean("is_third_party_share", navArguments.isThirdPartyShare)
                        putParcelable("third_party_link_data", navArguments.thirdPartyLinkData)
                    }
                    pendingBundles[Tabs.MAP] = b
                }
            }
            else if (navArguments.shareRecordRouteId >= 0) {
                // Same rule as the drawings share: a recorded route id is blocked when the feature
                // is off. A negative id means no route was shared.
                if (!viewModel.checkFeatureEnabled(UserFeaturesEnum.RECORD_ROUTES) && navArguments.isRecordedRoute) {
                    val warningText = getString(R.string.user_not_allowed_drawings)

                    val ctx = requireContext()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ctx.mainExecutor.execute {
                            Toast.makeText(ctx, warningText, Toast.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        Toast.makeText(ctx, warningText, Toast.LENGTH_LONG).show()
                    }
                } else {
                    val b = Bundle().apply {
                        putInt("share_record_route_id", navArguments.shareRecordRouteId)
                        putBoolean("is_third_party_share", navArguments.isThirdPartyShare)
                        putParcelable("third_party_link_data", navArguments.thirdPartyLinkData)
                    }
                    pendingBundles[Tabs.MAP] = b
                }
            }
            else if (navArguments.shareCustomFolder != null) {
                val b = Bundle().apply {
                    putParcelable("share_custom_folder_bundle", navArguments.shareCustomFolder)
                }
                pendingBundles[Tabs.CUSTOM_MARKERS] = b
            }
        }

        binding = FragmentTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomNavigationView = binding.tabBottomNavigationView
        // The bottom navigation view is padded by the bottom window inset before its menu is
        // rebuilt below.
        applyWindowInsetBottom(bottomNavigationView)
        bottomNavigationView.itemIconTintList = null

        // Restore the selected tab when the view is recreated
        tabSelectionObserver?.value?.graph?.let {
            bottomNavigationView.selectedItemId = it.id
        }

        val routeListEnabled = viewModel.checkFeatureEnabled(UserFeaturesEnum.ROUTE_LIST_ENABLED)
        val preferences = WellsiteApplication.instance
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        val isBusinessUser: Boolean? =
            preferences.getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)
        val hasChatFeature: Boolean? =
            preferences.getBoolean(PreferenceHelper.Key.USER_HAS_CHAT_FEATURE.key, false)
        // Chat needs both stored flags; either missing defaults to false and hides the chat tab.
        val chatEnabled = (hasChatFeature ?: false) && (isBusinessUser ?: false)

        // Tab menu items and the navigation graph of each tab, in the same order
        val navGraphIds = ArrayList<Int>()
        val menu = bottomNavigationView.menu
        // The menu is cleared first because items are added by hand; without it a recreated view
        // would show duplicate tabs.
        menu.clear()
        menu.add(0, R.id.mapFragment, 0, 2132083320).setIcon(2131231264)
        // navGraphIds must match the order of menu items added above, one graph per item, since
        // setupWithNavController pairs them by index.
        navGraphIds.add(2131886084)
        menu.add(0, R.id.searchFragment, 1, 2132083729).setIcon(2131231573)
        navGraphIds.add(2131886087)
        // With the route list enabled the custom markers and chat tabs are not added;
        // Tabs.CUSTOM_MARKERS then falls back to the More tab.
        if (routeListEnabled) {
            menu.add(0, R.id.routeListGraph, 2, 2132083686).setIcon(2131231568)
            navGraphIds.add(2131886086)
            menu.add(0, R.id.favoritesCardFragment, 3, 2132083086).setIcon(2131230996)
            navGraphIds.add(2131886082)
            menu.add(0, R.id.morecardFragment, 4, 2132083406).setIcon(R.drawable.ic_tool_case_solid)
            navGraphIds.add(R.navigation.navigation_more_graph)
        } else {
            menu.add(0, R.id.favoritesCardFragment, 2, 2132083086).setIcon(2131230996)
            navGraphIds.add(2131886082)
            menu.add(0, R.id.morecardCustomMarkerFragment, 3, 2132083473).setIcon(2131231111)
            navGraphIds.add(2131886081)
            if (chatEnabled) {
                val chatItem = menu.add(0, 2131428330, 4, 2132082864).setIcon(2131231028)
                navGraphIds.add(2131886080)
                // The observer is bound to the view lifecycle, so it stops with the view and is
                // added again on recreation.
                viewModel.unreadChatCount.observe(viewLifecycleOwner) { count ->
                    val badge = bottomNavigationView.getOrCreateBadge(chatItem.itemId)
                    // Count zero hides the badge instead of showing an empty one.
                    badge.isVisible = count > 0
                    badge.number = count
                }
            }
        }

        setupNavController(navGraphIds)

        // The first-launch flag is cleared after navigating so a later view recreation restores
        // the saved or requested tab instead.
        if (application.isFirstLaunch) {
            navigateToTab(if (routeListEnabled) Tabs.ROUTE_LIST else Tabs.SEARCH)
            application.isFirstLaunch = false
        } else {
            val goToTab = arguments?.let { TabsFragmentArgs.fromBundle(it).goToTab }
            // Without an explicit goToTab the last selected tab from the activity-scoped view
            // model is restored, if any.
            if (goToTab == null) {
                viewModel.selectedTab?.let { navigateToTab(it) }
            } else {
                // Unknown strings match no branch and leave the default selection in place.
                when (goToTab) {
                    "CUSTOM_MARKERS" -> navigateToTab(Tabs.CUSTOM_MARKERS)
                    "SEARCH" -> navigateToTab(Tabs.SEARCH)
                    "MAP" -> navigateToTab(Tabs.MAP)
                    "CHAT" -> navigateToTab(Tabs.CHAT)
                    "MORE" -> navigateToTab(Tabs.MORE)
                    "FAVORITES" -> navigateToTab(Tabs.FAVORITES)
                    "ROUTE_LIST" -> navigateToTab(Tabs.ROUTE_LIST)
                }
            }
        }

        viewModel.identifyUser()

        activityViewModel.validateSubscription()

        // Preferences are read on the IO dispatcher; an empty company id counts the same as none.
        lifecycleScope.launch(Dispatchers.IO) {
            val prefs = WellsiteApplication.instance
                .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            val companyId = prefs.getString(PreferenceHelper.Key.COMPANY_ID.key, null)
            val hasCompanyId = !companyId.isNullOrEmpty()
            FirebaseAnalytics.getInstance(WellsiteApplication.instance).setUserProperty("has_company_id", hasCompanyId.toString())
        }

        // Keep the mediator active while the view exists
        // One observer a view: the previous view's, on the same activity-scoped mediator, is only
        // removed after a tabs screen that replaces it has made its own view.
        viewModel.mediator.observe(viewLifecycleOwner, object : Observer<Boolean> { override fun onChanged(value: Boolean) {} })

        // The tag check keeps a second banner from being added when the child fragment manager
        // restored one.
        if (childFragmentManager.findFragmentByTag(logTag) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_bottom_navigation_top_bar, downloadBannerFragment, logTag)
                .commit()
        }
        // The banner's container shows while a layer downloads on the map or search tab, and goes when it ends.
        activityViewModel.showDownloadBanner.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 4))

        activityViewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            binding.rlGenericProgressBar?.visibility =
                if (visible == true) View.VISIBLE else View.GONE
        }
    }

    private fun setupNavController(navGraphIds: List<Int>) {
        val (navController, backStackListener) =
            binding.tabBottomNavigationView.setupWithNavController(
                navGraphIds,
                childFragmentManager,
                requireActivity().intent,
                { hideMoreOptionsSheet() },
                { clearMoreOptionsState() },
                activityViewModel::validateSubscription,
                // The More item shows the more options sheet instead of its tab, unless a tab is
                // pending for it.
                { TabsSelectionHandler(this, 0).invoke(it) },
                TabsComposeLambda(this, 0),
                {
                    // When a More-tab selection finishes, a stored pending tab is opened once and
                    // then cleared so later selections do not repeat it.
                    pendingTab?.let { tab ->
                        recreateMoreFragment(tab)
                        pendingTab = null
                    }
                }
            )
        tabSelectionObserver = navController
        fragmentCallback = backStackListener
    }

    override fun onDestroyView() {

        // Remove any active MoreOptionsBottomSheetFragments
        clearMoreOptionsState()

        // The listener is removed before the view goes away and the reference dropped, so a new
        // view registers a fresh one.
        fragmentCallback?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        fragmentCallback = null

        activityViewModel.progressVisible.removeObservers(viewLifecycleOwner)
        viewModel.mediator.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, for example if registration failed in onResume.
            activity?.unregisterReceiver(broadcastReceiver)
        }
        catch (e: IllegalArgumentException) {
            // Receiver was not registered
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while resumed and unregistered in onPause, so broadcasts
        // are handled only when this fragment is in front.
        val filters = IntentFilter().apply {
            addAction("broadcast_navigate_tab")
            addAction("broadcast_tabs_show")
            addAction("broadcast_tabs_hide")
            addAction("broadcast_tab_ask_bundle")
        }
        try {
            ContextCompat.registerReceiver(
                requireContext(),
                broadcastReceiver,
                filters,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        catch (e: IllegalStateException) {
            // Fragment is not attached to a context
        }
    }

    override fun onStop() {
        super.onStop()
        hideMoreOptionsSheet()
    }

    //endregion

    //region Bottom Sheet

    // Hides the download banner container and clears its flag in the activity view model
    fun hideMoreOptionsSheet() {
        // This runs on onStop and on tab changes; it needs a live binding.
        binding.flBottomNavigationTopBar.visibility = View.GONE
        activityViewModel.isSubscribed = false
    }


    /**
     * Clears the visual state of the More Options bottom sheet and restores the More tab icon.
     */
    fun clearMoreOptionsState() {
        try {
            // Get the current fragment view
            val fragmentContainerView = binding.rlMoreOptionsBottomSheet ?: return

            // Check if fragment is actually visible
            if (fragmentContainerView.visibility == View.VISIBLE) {
                fragmentContainerView.animate()
                    .translationY(fragmentContainerView.height.toFloat())
                    .setDuration(100) // Animation will take 1/10 of a second
                    .withEndAction {
                        // After animation is done, reset the fragment's state

                        // Hide current fragment
                        fragmentContainerView.visibility = View.GONE
                        // Reset fragment container position back to its initial y constraint
                        fragmentContainerView.y = 0f
                    }
                    .start()

                // Semi transparent background behind the sheet; stop if it is not in this layout.
                val blackBackground = binding.rlGenericProgressBar ?: return

                // Fade out the background over the duration of the sliding animation so it all disappears at the same time
                blackBackground.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .withEndAction {
                        // Hide the background view
                        blackBackground.visibility = View.GONE
                        blackBackground.alpha = 1f
                    }
                    .start()
            }

            // Restoring the icon runs even when the sheet was not visible; a failure here is only
            // logged so the outer handler does not force-hide views.
            try { // Try and reset back to less option icon selector
                binding.tabBottomNavigationView.menu.findItem(R.id.morecardFragment)
                    ?.setIcon(R.drawable.ic_tool_case_solid)
            }
            catch (e: Exception) {
                Log.w(logTag, "Unable to restore More icon selector", e)
            }

        } catch (e: Exception) {
            // Log error
            Log.e(logTag, "Error hiding more options bottom sheet", e)
            // Force hide everything in case of error
            binding.rlMoreOptionsBottomSheet?.visibility = View.GONE
            // On any error both views are forced to GONE so no half-animated overlay stays on
            // screen.
            binding.rlGenericProgressBar?.visibility = View.GONE
        }

    }

    // endregion


    fun navigateToMoreOption(tab: Tabs) {
        try {
            Log.d(logTag, "navigateToMoreOption: $tab")
            
            // Store the pending navigation
            pendingTab = tab
            
            // First try to select the More tab
            if (binding.tabBottomNavigationView.selectedItemId != R.id.morecardFragment) {
                Log.d(logTag, "More tab not selected, selecting it")
                binding.tabBottomNavigationView.selectedItemId = R.id.morecardFragment
                // Selecting the tab triggers the callback that calls recreateMoreFragment, so
                // returning here avoids building it twice.
                return
            }
            
            // If we're already on the More tab, navigate directly
            Log.d(logTag, "More tab already selected, navigating directly")
            
            try {
                // Posted so the rebuild happens after the current layout and selection work
                // finishes.
                binding.tabBottomNavigationView.post {
                    recreateMoreFragment(tab)
                    pendingTab = null
                }
            } catch (e: Exception) {
                Log.e(logTag, "Error performing direct navigation", e)
                pendingTab = null
            }
        } catch (e: Exception) {
            Log.e(logTag, "Error navigating to more option: $tab", e)
        }
    }

    fun recreateMoreFragment(tab: Tabs) {
        try {
            val fragmentManager = childFragmentManager
            
            // Get the More tab's ID and find its index
            var moreIndex = -1
            val menu = binding.tabBottomNavigationView.menu
            val itemCount = menu.size()
            for (i in 0 until itemCount) {
                val item = menu.getItem(i)
                if (item.itemId == R.id.morecardFragment) {
                    moreIndex = i
                    break
                }
            }
            
            // The tag must match the one setupWithNavController uses for the More tab; if More is
            // missing, the index is -1 and no existing fragment is found.
            val fragmentTag = "bottomNavigation#$moreIndex"
            
            // Start destination inside the More graph for the given tab
            val destinationId = when (tab) {
                Tabs.MAP,
                Tabs.FAVORITES,
                Tabs.SEARCH,
                Tabs.MORE,
                Tabs.ROUTE_LIST -> return
                Tabs.CUSTOM_MARKERS -> R.id.customMarkersListFragment
                Tabs.CHAT -> R.id.developedChatFragment
            }
            Log.d(logTag, "Recreating More fragment with destination: $destinationId")
            
            // Hide the tab container while the More fragment is rebuilt
            val moreOptionIcon = binding.tabNavHostContainer
            moreOptionIcon.alpha = 0f

            // The existing More host is kept and only gets the new start below: the tabs' back
            // stack still names it, so a second host added beside it showed as well once that
            // back stack was popped.
            val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?

            // Create new fragment container
            val newFragment = existingFragment ?: NavHostFragment.create(R.navigation.navigation_more_graph)
            if (existingFragment == null) fragmentManager.beginTransaction().apply {
                // Add the fragment to the container
                add(R.id.tab_nav_host_container, newFragment, fragmentTag)
                // Committed now so the NavHostFragment's navController exists before the graph is
                // set below.
                commitNowAllowingStateLoss()
            }

            // Set the More graph with the requested start destination
            val navController = newFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.navigation_more_graph)
            // The start destination is replaced so the rebuilt More tab opens directly on the
            // requested screen.
            navGraph.setStartDestination(destinationId)
            navController.setGraph(navGraph, null)

            // Log the current destination after navigation
            val currentDestination = newFragment.navController.currentDestination
            Log.d(logTag, "Created new More fragment with destination: ${currentDestination?.id}")

            // Have the tab container gradually fade back in
            moreOptionIcon.animate().alpha(1f).setDuration(100).start()

        } catch (e: Exception) {
            Log.e(logTag, "Error recreating More fragment", e)
            // Ensure the container is visible in case of error
            binding.tabNavHostContainer.alpha = 1f
        }
    }

    fun navigateToTab(tab: Tabs) {
        val topView = binding

        // Any open More sheet is closed before switching tabs.
        clearMoreOptionsState();

        when (tab) {
            Tabs.MAP -> {
                topView.tabBottomNavigationView.setSelectedItemId(R.id.mapFragment)
            }

            Tabs.FAVORITES -> {
                topView.tabBottomNavigationView.setSelectedItemId(R.id.favoritesCardFragment)
            }

            Tabs.SEARCH -> {
                topView.tabBottomNavigationView.selectedItemId = R.id.searchFragment
            }

            Tabs.MORE -> {
                topView.tabBottomNavigationView.selectedItemId = R.id.morecardFragment
            }

            Tabs.CUSTOM_MARKERS -> {
                // Check if custom markers tab is available
                if (topView.tabBottomNavigationView.menu.findItem(R.id.morecardCustomMarkerFragment) != null) {
                    // Direct navigation if tab is available
                    topView.tabBottomNavigationView.selectedItemId = R.id.morecardCustomMarkerFragment
                } else {
                    // If tab isn't available, store pending tab and select More tab
                    pendingTab = Tabs.CUSTOM_MARKERS
                    navigateToMoreOption(Tabs.CUSTOM_MARKERS)
                }
            }

            Tabs.CHAT -> {
                val navCtrl = requireActivity().findNavController(R.id.fl_main_nav_container)
                // Replace the main graph with the chat graph
                navCtrl.graph = navCtrl.navInflater.inflate(2131886080)
            }

            Tabs.ROUTE_LIST -> {
                topView.tabBottomNavigationView.selectedItemId = R.id.routeListGraph
            }

        }
        // goToTab is removed so a later view recreation does not jump to the same tab again.
        arguments?.remove("goToTab")
    }

}
