/*
 * Shows a bottom sheet that lists recorded routes and lets the user search, select, create, edit,
 * delete, share and start navigating a route. Route data, selection flags, share requests and busy
 * state come from the activity-scoped RoutesViewModel through LiveData observers, and the fragment
 * pushes user actions back into it. Adapter callbacks pass through onRouteListAction, which
 * refreshes the start button, opens the share dialog or opens an options tooltip whose entries
 * edit or delete by route id. The view model also holds pending navigation directions and the
 * search text, so they survive the sheet being rebuilt. A WorkManager job id from the activity
 * view model is watched, and the list reloads when that job succeeds.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler
import com.alsatra.wellsitenavigatorusa.common.utils.ShareLinkCallback
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import app.databinding.ListItemBinding
import app.databinding.ProfileBinding
import app.databinding.RecordRoutesSheetModalFragmentBinding
import app.databinding.TextPairBinding
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.OnNavigationType
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RecordRouteAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RecordRouteListCallbackEnum
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RoutesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.navigation.actions.ActionGlobalToRecordNavigationFragment
import helpers.FragmentHelper
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import java.util.UUID
import app.recording.prefill.Recording
import tooltip.Tooltip
import tooltip.TooltipBuilder

class RecordRoutesSheetModalFragment : BottomSheetModalFragment<RecordRoutesSheetModalFragmentBinding>(), ShareMarker {

    /**
     * Scoped to the activity, so the state written in onDestroy and onDestroyView is still there
     * when the next instance of this sheet reads it.
     */
    private lateinit var viewModel: RoutesViewModel
    private lateinit var adapter: RecordRouteAdapter
    /**
     * Holds the directions replayed in onCreate, so that onDestroy can store them again unless the
     * user cancelled.
     */
    private var lastNavigatedTo: NavDirections? = null

    private val activityViewModel: BaseActivityViewModel by activityViewModels()

    private var routeElementOptionsTooltip: Tooltip? = null

    /**
     * Set only in onCancel, and read in onDestroy to decide whether pending directions are kept.
     */
    private var isCancelled = false

    private lateinit var routeWaypointsViewModel: RouteWaypointsViewModel
    private var loadingDialog: Dialog? = null
    private var confirmDeletePopUpDialog: Dialog? = null

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> RecordRoutesSheetModalFragmentBinding =
        RecordRoutesSheetModalFragmentBinding::inflate


    /**
     * The flag is set before super, so it is already true by the time onDestroy runs after a user
     * cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        isCancelled = true
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
        routeWaypointsViewModel = ViewModelProvider(requireActivity())[RouteWaypointsViewModel::class.java]
        // If a previous instance left directions in the view model, they are followed at once. The
        // let/also chain returns those same directions, so lastNavigatedTo stays null when none
        // were stored.
        lastNavigatedTo = viewModel.navDirections?.let {
            it.also { navDirections ->
                findNavController().navigate(navDirections)
            }
        }
    }

    override fun onDestroy() {
        // For example, if the sheet is destroyed without a cancel, the stored directions are kept
        // and replayed by the next onCreate. A cancel clears them, so nothing is replayed.
        viewModel.navDirections = if (!isCancelled) lastNavigatedTo else null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Saved while the binding still exists, and put back by setText in onViewCreated.
        viewModel.pendingRouteId = binding.searchRoutes.text?.toString()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text watcher is attached further down, so restoring the text here does not call
        // filterRoutes through that watcher.
        binding.searchRoutes.setText(viewModel.pendingRouteId)
        view.doOnApplyWindowInsets { v, insets, initialPadding ->
            applyBottomInsetPadding(v, insets, initialPadding)
        }

        // Each true value opens a loading dialog and each false value closes it.
        viewModel.busyState.observe(viewLifecycleOwner, Observer(::onLoadingStateChanged))

        // Callbacks whose id is null return from the lambda without doing anything.
        adapter = RecordRouteAdapter { id, type, position -> onRouteListAction(id ?: return@RecordRouteAdapter, type, position) }
        setRecycler()

        // Clears any observers this owner already has, so the list observer below is the only one.
        viewModel.routesLiveData.removeObservers(viewLifecycleOwner)
        viewModel.routesLiveData.observe(viewLifecycleOwner, Observer(::onRoutesListChanged))
        binding.searchRoutes.addTextWatcher(
            object : SimpleTextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    super.onTextChanged(p0, p1, p2, p3)
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    super.beforeTextChanged(p0, p1, p2, p3)
                }
                // The full current text is passed on every edit. A null Editable becomes the
                // string "null" through Kotlin's nullable toString.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.filterRoutes(s.toString())
                }
            }
        )
        // A false value closes any open options tooltip.
        viewModel.checkingMarkers.observe(viewLifecycleOwner, Observer(::onRouteSelectionChanged))

        binding.navigateRoute.setOnClickListener(::onNavigateRouteClick)
        binding.createRouteBtnPanel.setOnClickListener(::onCreateRouteClick)
        binding.addRouteButton.setOnClickListener(::onAddRouteClick)

        // The emitted value is ignored, and shareMarkerCallback reads the current value of
        // shareTrackingState itself.
        viewModel.shareTrackingState.observe(viewLifecycleOwner, Observer(::onShareMarkerRequested))

        activityViewModel.workId.observe(viewLifecycleOwner, Observer(::onWorkIdChanged))

        // Sets the start button's first state from whatever selection the adapter reports right
        // now.
        disableStartRouteButton()
    }

    /**
     * A null or empty id produces no link.
     */
    override fun shareMarkerCallback() {
        val customRouteId = viewModel.shareTrackingState.value
        if (!customRouteId.isNullOrEmpty()) {
            generateLink(customRouteId, DeepLinkHandler.Feature.SHARE_RECORD_ROUTE)
        }
    }

    /**
     * Receives the URL through ShareLinkCallback and opens a plain-text ACTION_SEND chooser with
     * no title.
     */
    override fun generateLinkCallback(url: String) {
        Intent().run {
            this.action = Intent.ACTION_SEND
            this.putExtra(Intent.EXTRA_TEXT, url)
            this.type = "text/plain"
            startActivity(Intent.createChooser(this, null))
        }
    }
    private fun onShareMarkerRequested(@Suppress("UNUSED_PARAMETER") markerId: String?) {
        shareMarkerCallback()
    }

    /**
     * The route id and the feature value are attached as control parameters under the
     * DeepLinkHandler keys. The short URL comes back asynchronously to generateLinkCallback.
     */
    private fun generateLink(customRouteId: String, feature: DeepLinkHandler.Feature) {
        Gson()
        val branchUniversalObject = BranchUniversalObject()
        val linkProperties = LinkProperties()
            .addControlParameter(DeepLinkHandler.Key.ID.value, customRouteId)
            .addControlParameter(DeepLinkHandler.Key.ACTION.value, feature.value)

        branchUniversalObject.generateShortUrl(this.requireContext(), linkProperties, ShareLinkCallback(this))
    }

    private fun setRecycler() {
        binding.rvRouteList.layoutManager = LinearLayoutManager(context)
        binding.rvRouteList.adapter = adapter
    }

    private fun obtainViewModel(): RoutesViewModel {
        return ViewModelProvider(requireActivity())[RoutesViewModel::class.java]
    }

    /**
     * The panel and the add button both lead to the same create-route navigation.
     */
    private fun onCreateRouteClick(@Suppress("UNUSED_PARAMETER") sender: View) {
        onCreateRoute()
    }

    private fun onAddRouteClick(@Suppress("UNUSED_PARAMETER") sender: View) {
        onCreateRoute()
    }

    /**
     * Navigates with the activity's nav host controller, not with the controller found from this
     * sheet.
     */
    private fun onCreateRoute() {
        val createRouteAction = ActionOnlyNavDirections(2131427445)
        requireActivity().findNavController(R.id.nav_host_fragment)
            .navigate(createRouteAction)
    }

    /**
     * Does nothing when no route is selected. If a navigation is already in progress, the popup
     * must be confirmed before the route loads.
     */
    private fun onNavigateRouteClick(@Suppress("UNUSED_PARAMETER") sender: View) {
        val routeId = adapter.getSelectedRoute()?.id ?: return
        if (MapFragment.navigationOnGoing != OnNavigationType.NONE) {
            AppPopUps.showNavigatingPopup(requireContext(), {
                onNavigationConfirmed(routeId)
            })
        } else {
            onNavigationConfirmed(routeId)
        }
    }

    /**
     * Resets the shared navigation flag first, then launches the maps host only from the loadRoute
     * completion callback.
     */
    private fun onNavigationConfirmed(routeId: Int) {
        MapFragment.navigationOnGoing = OnNavigationType.NONE
        viewModel.loadRoute({
            navigateRoute()
        }, routeId)
    }

    /**
     * If the fragment has no context, the launch is skipped, but the sheet is still dismissed.
     */
    private fun navigateRoute() {
        context?.run {
            MapsHostLauncher.launch(this, Recording(null))
        }
        dismiss()
    }

    private fun onDismissConfirmDeletePopUpDialog() {
        confirmDeletePopUpDialog?.dismiss()
        confirmDeletePopUpDialog = null
    }

    /**
     * Passes the id as a string with a false flag, then clears checkingMarkers and selectedRoute
     * so the options tooltip closes and no route stays selected.
     */
    private fun onEditRoute(routeId: Int) {
        val createRouteAction =
            ActionGlobalToRecordNavigationFragment(routeId.toString(), false)

        requireActivity().findNavController(R.id.nav_host_fragment)
            .navigate(createRouteAction)

        viewModel.checkingMarkers.value = false
        viewModel.selectedRoute.value = null
    }

    private fun onDeleteOptionClick(position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        onShowConfirmDeletePopUpDialog(position)
    }

    private fun onDismissDeleteDialogClick(@Suppress("UNUSED_PARAMETER") sender: View) {
        onDismissConfirmDeletePopUpDialog()
    }

    /**
     * The value named position here is the route id handed in by the tooltip's delete entry.
     */
    private fun onConfirmDeleteButtonClick(position: Int, @Suppress("UNUSED_PARAMETER") sender: View) {
        viewModel.deleteRecordRoute(position)
        onDismissConfirmDeletePopUpDialog()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two footer texts. It is kept
     * in a field so that both handlers can dismiss it.
     */
    private fun onShowConfirmDeletePopUpDialog(position: Int) {
        val footer = TextPairBinding.inflateFooter(LayoutInflater.from(requireContext()))
        footer.secondText.setOnClickListener(this::onDismissDeleteDialogClick)
        footer.firstText.setOnClickListener { view -> onConfirmDeleteButtonClick(position, view) }
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setView(footer.rootView).setCancelable(false)

        confirmDeletePopUpDialog = dialog.create()
        confirmDeletePopUpDialog?.show()
    }

    private fun onEditOptionClick(position: Int, @Suppress("UNUSED_PARAMETER") sender: View) {
        onEditRoute(position)
    }

    /**
     * The position is used only to find the row to anchor to, and the route id is bound to the two
     * actions. If that row's view holder is not laid out, the anchor is null.
     */
    private fun onShowOtherOptions(position: Int, routeId: Int) {
        val binding = ListItemBinding.inflate(LayoutInflater.from(requireContext()))
        binding.apply {
            val builder = TooltipBuilder(requireContext())
            // The tooltip is anchored to the options button of the list item at this adapter position.
            builder.anchorView = this@RecordRoutesSheetModalFragment.binding.rvRouteList
                .findViewHolderForAdapterPosition(position)?.itemView?.let {
                    ProfileBinding.bind(it)
                }?.closeButton
            // The inflated list-item layout becomes the tooltip body. It closes on outside touches
            // but not on touches inside it.
            builder.contentView = rootView
            builder.textViewId = 0
            builder.transparentOverlay = true
            builder.gravity = 48
            builder.animated = false
            builder.margin = 6f
            builder.dismissOnInsideTouch = false
            builder.dismissOnOutsideTouch = true
            // Replaces any earlier tooltip reference, so onRouteSelectionChanged can dismiss only
            // the most recent one.
            routeElementOptionsTooltip  = builder.build()
            routeElementOptionsTooltip?.show()
            // The detail row deletes and the list row edits, both keyed by the route id and not by
            // the adapter position.
            detailLayout.setOnClickListener { view -> onDeleteOptionClick(routeId, view) }
            listLayout.setOnClickListener { view -> onEditOptionClick(routeId, view) }
        }
    }

    /**
     * SELECT only refreshes the start button, because the adapter tracks the selection itself.
     */
    private fun onRouteListAction(routeId: Int, type: RecordRouteListCallbackEnum, position: Int) {
        when (type) {
            RecordRouteListCallbackEnum.SELECT -> {
                disableStartRouteButton()
            }
            RecordRouteListCallbackEnum.SHARE -> {
                showShareOptionsDialog(routeId)
            }
            RecordRouteListCallbackEnum.OTHER_OPTIONS -> {
                onShowOtherOptions(position, routeId)
            }
        }
    }

    /**
     * Item 0 calls trackCustomRouteShare and item 1 calls shareRouteData, both with true. The
     * dialog is dismissed after either choice.
     */
    private fun showShareOptionsDialog(routeId: Int) {
        val options = arrayOf("Share", "Share with dispatch")
        AlertDialog.Builder(context)
            .setTitle("Choose an action")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> {
                        viewModel.trackCustomRouteShare(routeId, true)
                    }
                    1 -> {
                        viewModel.shareRouteData(routeId, true)
                    }
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * With a selected route the button is enabled and tinted with one color resource. Without a
     * selection it is disabled and tinted with another. Text and background use the same resource
     * in each case.
     */
    private fun disableStartRouteButton() {
        if (adapter.getSelectedRoute() != null) {
            binding.navigateRoute.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131101189
                )
            )

            val colorStateList =
                ContextCompat.getColorStateList(requireContext(), 2131101189)
            binding.navigateRoute.backgroundTintList = colorStateList
            binding.navigateRoute.isEnabled = true
        } else {
            binding.navigateRoute.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131099705
                )
            )

            val colorStateList = ContextCompat.getColorStateList(requireContext(), 2131099705)
            binding.navigateRoute.backgroundTintList = colorStateList
            binding.navigateRoute.isEnabled = false
        }
    }

    /**
     * Adds the bottom system window inset to the view's initial bottom padding.
     */
    private fun applyBottomInsetPadding(v: View, insets: WindowInsets, initialPadding: InitialPadding) {
        // Starts from the initial padding, so repeated inset passes do not add up. For example, 16
        // plus a 48 inset gives 64 every time.
        val paddingBottom = initialPadding.bottom + insets.systemWindowInsetBottom
        v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, paddingBottom)
    }

    /**
     * Every true value shows a new dialog and overwrites the reference, so a false value dismisses
     * only the latest dialog.
     */
    private fun onLoadingStateChanged(loading: Boolean) {
        if (loading) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * A null id starts no observation.
     */
    private fun onWorkIdChanged(uuid: UUID?) {
        uuid?.let { observeWorkerResult(it) }
    }

    private fun observeWorkerResult(uuid: UUID) {
        val workManager = WorkManager.getInstance(this.requireContext())

        // Each new id adds an observer tied to the view lifecycle, so it stops when the view is
        // destroyed.
        workManager.getWorkInfoByIdLiveData(uuid).observe(viewLifecycleOwner
        ) { workInfo ->
            onWorkerResultChanged(workInfo)
        }
    }

    /**
     * Only SUCCEEDED reloads the list and FAILED only logs. Every other WorkManager state,
     * including ENQUEUED and RUNNING, goes to onRouteAddError.
     */
    private fun onWorkerResultChanged(workInfo: WorkInfo?) {
        workInfo?.apply {
            when (state) {
                WorkInfo.State.SUCCEEDED -> onRouteAddSuccess()
                WorkInfo.State.FAILED -> onRouteAddFailure()
                else -> onRouteAddError()
            }
        }
    }

    private fun onRouteAddSuccess() {
        viewModel.loadRoutes()
    }

    private fun onRouteAddFailure() {
        Log.d("WorkerResult", "onRouteAddFailure")
    }

    private fun onRouteAddError() {
        Log.d("WorkerResult", "onRouteAddError")
    }

    /**
     * The empty view follows whether the list is null or empty, and the data is submitted to the
     * adapter either way.
     */
    private fun onRoutesListChanged(data: List<RecordRoute>?) {
        if (data.isNullOrEmpty()) {
            binding.emptyViewComponent.isVisible = true
        } else {
            binding.emptyViewComponent.isVisible = false
        }
        // The scroll runs after the adapter commits the new list, so the view shows the top of the
        // updated list.
        adapter.submitList(data) {
            binding.rvRouteList.scrollToPosition(0)
        }
    }

    /**
     * Only a false value acts; a true value leaves the tooltip as it is.
     */
    private fun onRouteSelectionChanged(value: Boolean) {
        if (!value) {
            routeElementOptionsTooltip?.dismiss()
        }
    }

    private fun onNavigationDataChanged(navigationData: NavigationCustomData?) {
        // The !! throws if the navigation data is null.
        routeWaypointsViewModel.updateDistance(navigationData!!)
    }


}
