/*
 * Shows the custom markers of one folder in a list and turns each row action into view-model
 * calls, share links, navigation or a delete confirmation. The folder id and name come from
 * navigation arguments. onCreate builds the folder view model and the activity-wide view model,
 * then onViewCreated wires the list, the search field and the edit/save order buttons before
 * starting the first load. The view model's LiveData streams drive the screen: marker lists go to
 * the adapter, navigation values go to a nav controller, share intents start activities and
 * loading flags show or dismiss a dialog. Row callbacks store the chosen marker's fields in
 * fragment properties, which a later step (delete confirmation, share callback) reads back.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import helpers.FragmentHelper
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersListCallbackEnum
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkerAdapter
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersDragCallback
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import app.databinding.FolderCustomMarkerBinding
import app.databinding.TextPairBinding
import androidx.navigation.NavDirections as Destination
import androidx.navigation.fragment.findNavController
import appcontext.AppContextProvider

/**
 * Open so subclasses can override getSwipeIsEnabled, performPopBack and obtainViewModel to change
 * the row layout, the behaviour after a GO_TO click and how the view model is built.
 */
@Suppress("UNCHECKED_CAST")
open class FolderCustomMarkerFragment : TabBroadcastFragment(), ShareMarker {
    /**
     * Assigned in onCreateView, so it is only usable from then until the view is destroyed.
     */
    protected lateinit var binding: FolderCustomMarkerBinding

    override val tab: Tabs get() = Tabs.CUSTOM_MARKERS

    /**
     * Replaced by every setupRecyclerView call, so callbacks read this property rather than
     * keeping an earlier instance.
     */
    private lateinit var adapterMarkers: CustomMarkerAdapter

    lateinit var viewModel: FolderCustomMarkerViewModel
    /**
     * Holds the row chosen for deletion from the DELETE callback until the confirm button is
     * pressed. onConfirmDeleteClicked unwraps it with !!, so the dialog must only be opened after
     * it is set.
     */
    private var selectedMarkerIdToDelete: String? = null
    private var selectedMarkerOnlineIdToDelete: Int? = null
    private var selectedMarkerOnlineIdToEdit: Int? = null
    /**
     * shareMarkerCallback builds a link only when name, latitude and longitude are all non-null.
     * The colour falls back to FavoriteColors.DEFAULT until a SHARE row sets it.
     */
    private var selectedMarkerLatitudeToShare: Double? = null
    private var selectedMarkerLongitudeToShare: Double? = null
    private var selectedMarkerColor = FavoriteColors.DEFAULT.value
    private var selectedMarkerNameToShare: String? = null
    private var selectedMarkerIdToEdit: String? = null
    /**
     * Null whenever no confirmation dialog is open, because dismissing also clears it.
     */
    private var confirmDeletePopUpDialog: Dialog? = null
    private var loadingDialog: Dialog? = null

    private val args: FolderCustomMarkerFragmentArgs by navArgs()
    /**
     * Lazy, so one helper is reused across adapter rebuilds. Its callback fires when a drag ends.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(CustomMarkersDragCallback { itemMovedFinished() })
    }
    private lateinit var activityViewModel: BaseActivityViewModel


    /**
     * Publishes the view model's reordered list into customMarkers, so the observers resubmit the
     * rows in their new order.
     */
    private fun itemMovedFinished() {
        viewModel.customMarkers.value = viewModel.reorderedMarkers
    }

    /**
     * A subclass returning false gets a compact adapter, since isCompact is the inverse of this
     * value.
     */
    open fun getSwipeIsEnabled() = true

    /**
     * Reads the "showChecks" boolean from the fragment arguments. Missing arguments give false.
     */
    private fun isCheckEnabled(): Boolean = if (arguments != null) {
        requireArguments().getBoolean("showChecks")
    } else {
        false
    }


    /**
     * Does nothing when no dialog is open, because of the safe call.
     */
    private fun onDismissConfirmDeletePopUpDialog() {
        confirmDeletePopUpDialog?.dismiss()
        confirmDeletePopUpDialog = null
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Cancel dismisses it and
     * leaves the stored ids in place.
     */
    private fun onShowConfirmDeletePopUpDialog() {
        val layoutInfo = TextPairBinding.inflateItem(LayoutInflater.from(requireContext()))
        layoutInfo.cancelButton.setOnClickListener {
            onDismissConfirmDeletePopUpDialog()
        }
        layoutInfo.confirmButton.setOnClickListener {
            onConfirmDeleteClicked(layoutInfo.confirmButton)
        }
        confirmDeletePopUpDialog = AlertDialog.Builder(requireContext())
            .setView(layoutInfo.root)
            .setCancelable(false)
            .create()
        confirmDeletePopUpDialog?.show()
    }

    /**
     * Sends the stored local id, which is required, and the online id, which may be null, to the
     * view model, then closes the dialog.
     */
    private fun onConfirmDeleteClicked(view: View) {
        viewModel.deleteCustomMarker(
            selectedMarkerIdToDelete!!,
            selectedMarkerOnlineIdToDelete
        )
        onDismissConfirmDeletePopUpDialog()
    }


    /**
     * Builds a new adapter on each call because reorderability and checkability are fixed when it
     * is constructed. It is called with false when the view is created and after a save, and with
     * true when editing starts. The drag helper is attached only in edit mode.
     */
    private fun setupRecyclerView(isEditing: Boolean) {
        with(binding) {

            // The check listener shows a "selected of total" counter, taking the count from the
            // adapter companion's selectedCount and the total from the current adapter's
            // itemCount, for example 3 of 10.
            adapterMarkers = CustomMarkerAdapter(
                isCompact = !getSwipeIsEnabled(),
                isReorderable = isEditing,
                isCheckable = isCheckEnabled(),
                onCheckListener = {
                    // Show the markers counter text
                    val countView = binding.root.findViewById<TextView>(2131427756)
                    countView?.visibility = View.VISIBLE
                    countView?.text = getString(
                        2132083474,
                        CustomMarkerAdapter.selectedCount,
                        adapterMarkers.itemCount
                    )
                },
                onResultClickListener = { id, lat, lon, name, type, onlineId, color ->
                    handleMarkerClick(id, lat, lon, name, type, onlineId, color)
                },
                reorderItem = viewModel::reorderPins,
                startDrag = itemTouchHelper::startDrag
            )

            markersRecyclerView.adapter = null
            markersRecyclerView.adapter = adapterMarkers
            if (isEditing) {
                itemTouchHelper.attachToRecyclerView(markersRecyclerView)
            } else {
                itemTouchHelper.attachToRecyclerView(null)
            }

            // Clearing every customMarkers observer for this view lifecycle keeps repeated
            // edit/save toggles from stacking observers. This also removes the observer registered
            // later in onViewCreated, so after the first toggle only this one remains.
            viewModel.customMarkers.removeObservers(viewLifecycleOwner)
            viewModel.customMarkers.observe(viewLifecycleOwner) {
                // notifyDataSetChanged runs after the diff is committed and rebinds every row,
                // even rows the diff left unchanged.
                adapterMarkers.submitList(it) {
                    adapterMarkers.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Dispatches a row action by its callback type, storing whatever the chosen action needs
     * later.
     */
    private fun handleMarkerClick(
        id: String,
        lat: Double,
        lon: Double,
        name: String,
        type: CustomMarkersListCallbackEnum,
        selectedMarkerOnlineId: Int?,
        color: String
    ) {
        when (type) {
            CustomMarkersListCallbackEnum.GO_TO -> {
                // Tells the view model which marker to go to, then leaves this screen through
                // performPopBack, which a subclass may override.
                viewModel.goToCustomMarker(id)
                performPopBack()
            }

            CustomMarkersListCallbackEnum.SHARE -> {
                selectedMarkerNameToShare = name
                selectedMarkerLatitudeToShare = lat
                selectedMarkerLongitudeToShare = lon
                selectedMarkerColor = color
                shareMarkerCallback()
            }

            // Toggles the marker in the view model's selection. The MarkerData is built from id,
            // coordinates, name and online id only, so finding it again depends on how MarkerData
            // compares such instances.
            CustomMarkersListCallbackEnum.SHARE_LIST -> {
                val customMarker = MarkerData(
                    id = id,
                    lat = lat,
                    lng = lon,
                    name = name,
                    onlineId = selectedMarkerOnlineId
                )
                if (viewModel.selectedMarkers.contains(customMarker)) {
                    viewModel.selectedMarkers.remove(customMarker)
                } else {
                    viewModel.selectedMarkers.add(customMarker)
                }
            }

            CustomMarkersListCallbackEnum.DELETE -> {
                selectedMarkerIdToDelete = id
                selectedMarkerOnlineIdToDelete = selectedMarkerOnlineId
                onShowConfirmDeletePopUpDialog()
            }

            CustomMarkersListCallbackEnum.EDIT -> {
                selectedMarkerIdToEdit = id
                selectedMarkerOnlineIdToEdit = selectedMarkerOnlineId
                // Navigates through the view model's fragmentNavigation LiveData, which the
                // observer in onViewCreated forwards to this fragment's nav controller.
                viewModel.fragmentNavigation.value = ActionFolderCustomMarkerFragmentToEditCustomMarkerSheetModalFragment(id)
            }

        }
    }

    open fun performPopBack() {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FolderCustomMarkerBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Passes the folder id and 0 to the factory. Because the view model lives in this fragment's
     * own ViewModelStore, each fragment instance gets its own view model.
     */
    open fun obtainViewModel(folderId: Long): FolderCustomMarkerViewModel {
        val factory = FolderCustomMarkerViewModelFactory(folderId, 0)
        val viewModelStore = viewModelStore
        val defaultViewModelCreationExtras = defaultViewModelCreationExtras
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        return viewModelProvider.get(FolderCustomMarkerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = obtainViewModel(args.folderId)

        // An activity-scoped view model shared with other screens. Here it carries the "markers
        // changed" and "reset search" signals.
        activityViewModel = requireActivity().let {
            ViewModelProvider(it).get(BaseActivityViewModel::class.java)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsetTop(view)

        // Search Custom Markers
        binding.searchEditText.addEditTextWatcher(SearchFieldTextWatcher(this@FolderCustomMarkerFragment, 2))

        with(args.folderName) {
            binding.toolbar.setTitle(this)
        }

        // Starts in view mode, with the edit button visible and the save button gone.
        setupRecyclerView(false)
        editOrderButton.visibility = View.VISIBLE
        saveOrderButton.visibility = View.GONE
        editOrderButton.setOnClickListener {
            setupRecyclerView(true)
            // INVISIBLE keeps the edit button's layout space, while the save button uses GONE.
            editOrderButton.visibility = View.INVISIBLE
            saveOrderButton.visibility = View.VISIBLE
        }
        saveOrderButton.setOnClickListener {
            // Saves the order first, then rebuilds the list in non-editing mode, which detaches
            // the drag helper.
            viewModel.saveCustomMarkersOrder()
            setupRecyclerView(false)
            editOrderButton.visibility = View.VISIBLE
            saveOrderButton.visibility = View.GONE
        }

        // Null lists are skipped here before being submitted.
        viewModel.customMarkers.observe(viewLifecycleOwner) { if (it != null) adapterMarkers.submitList(it) }
        viewModel.activityNavigation.observe(viewLifecycleOwner) { navigateWithActivity(it) }
        viewModel.fragmentNavigation.observe(viewLifecycleOwner) { navigateWithFragment(it) }
        viewModel.shareIntent.observe(viewLifecycleOwner) { startShareIntent(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        activityViewModel.customMarkersChanged.observe(viewLifecycleOwner) {
            onRefreshRequested()
        }

        // A true value resets the flag to false before acting, so the request is handled once
        // rather than again whenever the observer reattaches. It then reloads the full list and
        // clears the search text.
        activityViewModel.resetCustomMarkersSearch.observe(viewLifecycleOwner) {
            if (it) {
                activityViewModel.resetCustomMarkersSearch.postValue(false)
                viewModel.loadCustomMarkers()
                binding.searchEditText.setText(null)
            }
        }

        // Initial load, started after all observers are in place so that its results reach them.
        viewModel.loadCustomMarkers()
    }

    /**
     * Observers are removed explicitly for the view lifecycle owner before the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.fragmentNavigation.removeObservers(viewLifecycleOwner)
        viewModel.activityNavigation.removeObservers(viewLifecycleOwner)
        viewModel.customMarkers.removeObservers(viewLifecycleOwner)
        viewModel.shareIntent.removeObservers(viewLifecycleOwner)
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        activityViewModel.customMarkersChanged.removeObservers(viewLifecycleOwner)
    }

    /**
     * Does nothing unless a SHARE row has stored a name and both coordinates. DeepLinkHelper gets
     * this fragment as the ShareMarker target, and the generated URL comes back through
     * generateLinkCallback.
     */
    override fun shareMarkerCallback() {
        if (selectedMarkerNameToShare != null &&
            selectedMarkerLatitudeToShare != null &&
            selectedMarkerLongitudeToShare != null) {
            Gson()
            DeepLinkHelper.sharePinLink(
                selectedMarkerNameToShare!!,
                selectedMarkerLatitudeToShare!!,
                selectedMarkerLongitudeToShare!!,
                selectedMarkerColor,
                context = requireContext(),
                this)
        }
    }

    /**
     * Wraps the URL in a plain-text ACTION_SEND intent and shows the system chooser with no title.
     */
    override fun generateLinkCallback(url: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    @Suppress("LABEL_NAME_CLASH")
    private fun onViewCreatedLoadingChanged(
        it: Boolean
    ) {
        // True opens a new loading dialog and keeps its reference. False dismisses the last one,
        // if any.
        if (it) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else {
            loadingDialog?.dismiss()
        }
    }

    private fun onRefreshRequested() = viewModel.loadCustomMarkers()

    private fun onLoadingChanged(it: Boolean) = onViewCreatedLoadingChanged(it)

    private fun startShareIntent(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * Uses the activity-level nav controller found through AppContextProvider, while
     * navigateWithFragment uses this fragment's own controller.
     */
    private fun navigateWithActivity(
        g: Destination
    ) = requireActivity().let {
        AppContextProvider.findNavController(it).navigate(g)
    }

    private fun navigateWithFragment(
        g: Destination
    ) = findNavController().navigate(g)

    companion object {
        /** The order can't be edited while a search filters the list. */
        fun onSearchFinished(customMarkerFragment: FolderCustomMarkerFragment, binding: FolderCustomMarkerBinding, isSearching: Boolean) {
            binding.editOrderButton.visibility = if (isSearching) View.INVISIBLE else View.VISIBLE
        }
    }


}
