/*
 * Runs the custom markers list on top of CustomMarkersViewModel and the activity-wide
 * BaseActivityViewModel. The view model's live data feeds the folders and markers adapters through
 * observers tagged with kind numbers. Row clicks come back as callbacks that either call the view
 * model or post a sheet's directions to directionsEvent, which is observed and navigated. Work
 * that spans steps is kept in fields: the id waiting on the delete dialog, the dragged order until
 * save, and the selected markers and folders in the view model. The view models are set in
 * onCreate, while the binding and adapters live only between onCreateView and onDestroyView.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationService
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerOrderedBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ImportingCustomMarkersSheetModalFragmentArgs
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import helpers.FragmentHelper

/**
 * Custom markers tab: the user's folders above the loose markers, a search over the markers,
 * drag-to-reorder, and, when opened with "showChecks", a selection handed back to the screen that
 * asked (the chat). Subclasses may swap the view model and turn off the row actions.
 */
open class CustomMarkersFragment : TabBroadcastFragment() {
    /**
     * Final, so a subclass that swaps the view model still registers as the custom markers tab.
     */
    final override val tab: Tabs get() = Tabs.CUSTOM_MARKERS
    /**
     * Non-null only between onCreateView and onDestroyView. Handlers that can run outside that
     * window check it first.
     */
    var binding: FragmentCustomMarkersBinding? = null
    lateinit var viewModel: CustomMarkersViewModel
    lateinit var activityViewModel: BaseActivityViewModel
    var markersAdapter: CustomMarkerAdapter? = null
    var foldersAdapter: CustomFoldersAdapter2? = null
    /**
     * Kept so the dialog can be dismissed both from its own buttons and when the view is
     * destroyed.
     */
    var deleteDialog: AlertDialog? = null
    /**
     * Set while the view model reports loading, and dismissed when loading turns false or null.
     */
    var loadingDialog: Dialog? = null
    /**
     * Holds the marker row's id from the delete click until the dialog is confirmed or cancelled.
     * Both paths clear it.
     */
    var selectedMarkerIdToDelete: String? = null
    /**
     * Holds the folder's id from the delete click until the dialog is confirmed, cancelled or
     * finished.
     */
    var selectedFolderIdToDelete: Long? = null

    /** The order the user dragged the markers into, saved by the save button. */
    var reorderedMarkers: List<CustomMarker>? = null

    /**
     * Open so a subclass can return false. The value feeds the layout flags of both adapters.
     */
    open val swipeIsEnabled: Boolean
        get() = true

    /**
     * Built once, on first use, from the kind 1 MarkersFragmentAction cast to a function returning
     * the helper. The same helper is then attached and detached each time editing turns on and
     * off.
     */
    @Suppress("UNCHECKED_CAST")
    val itemTouchHelper: ItemTouchHelper by lazy(MarkersFragmentAction(this, 1) as () -> ItemTouchHelper)

    /**
     * Called from onCreate. By default the view model is scoped to this fragment; a subclass may
     * return another.
     */
    open fun obtainViewModel(): CustomMarkersViewModel =
        ViewModelProvider(this)[CustomMarkersViewModel::class.java]

    /** Check boxes show only when the screen was opened to pick markers. */
    fun isCheckEnabled(): Boolean = arguments?.getBoolean("showChecks", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any view exists, because every observer and click handler reads these
        // lateinit fields.
        viewModel = obtainViewModel()
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    /**
     * Inflated unattached, since the fragment manager adds the returned root. The binding is kept
     * for later handlers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentCustomMarkersBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is already gone, nothing is set up.
        val fragmentBinding = binding ?: return
        applyWindowInsetTop(view)

        // The search field's text changes go to the kind 0 SearchFieldTextWatcher.
        fragmentBinding.searchEditText.addEditTextWatcher(SearchFieldTextWatcher(this, 0))

        // The marker list starts without drag handles and with the touch helper detached.
        setupMarkersList(fragmentBinding, false)
        foldersAdapter = CustomFoldersAdapter2(
            // The rows get their share, edit and delete buttons with it (FolderViewHolder's canDelete).
            compactLayout = swipeIsEnabled,
            selectionMode = isCheckEnabled(),
            onResultClickListener = ::onFolderClicked,
        )
        // Folder rows get the share, edit and delete buttons only when swipeIsEnabled is true, and
        // check boxes when picking.
        fragmentBinding.foldersRecyclerView.adapter = foldersAdapter

        // Reordering and adding are for the user's own list, the send button for a selection.
        val selecting = isCheckEnabled()
        // The save button stays hidden until editing starts, whichever mode the screen is in.
        fragmentBinding.editOrderButton.visibility = if (selecting) View.GONE else View.VISIBLE
        fragmentBinding.saveOrderButton.visibility = View.GONE
        fragmentBinding.addMarkerButton.visibility = if (selecting) View.GONE else View.VISIBLE
        fragmentBinding.selectButton.visibility = if (selecting) View.GONE else View.VISIBLE
        fragmentBinding.sendSelectedButton.visibility = if (selecting) View.VISIBLE else View.GONE
        fragmentBinding.markersCount.visibility = if (selecting) View.VISIBLE else View.GONE
        // Edit and save use kinds 0 and 1 of MarkerItemClickListener, while add and send use kinds
        // 3 and 4 of MarkersClickListener.
        fragmentBinding.editOrderButton.setOnClickListener(MarkerItemClickListener(0, this, fragmentBinding))
        fragmentBinding.saveOrderButton.setOnClickListener(MarkerItemClickListener(1, this, fragmentBinding))
        fragmentBinding.addMarkerButton.setOnClickListener(MarkersClickListener(this, 3))
        // The new folder control: the folder sheet without a folder makes one.
        fragmentBinding.selectButton.setOnClickListener {
            // A null folder id, no name, not importing and no shared folder: the folder sheet
            // starts empty.
            viewModel.directionsEvent.value = NewOrEditCustomFolderSheetAction(null, null, false, null)
        }
        fragmentBinding.sendSelectedButton.setOnClickListener(MarkersClickListener(this, 4))

        // Each observer is tagged with a kind number that is passed both to ChangeObserver and to
        // MarkersFragmentCallback. Kind 4 is used only by the loading observer below.
        viewModel.navigationEvent.observe(viewLifecycleOwner, markersObserver(0))
        viewModel.folderMarkersLiveData.observe(viewLifecycleOwner, markersObserver(1))
        viewModel.customMarkersMediator.observe(viewLifecycleOwner, markersObserver(2))
        viewModel.markerEvent.observe(viewLifecycleOwner, markersObserver(3))
        viewModel.foldersMediator.observe(viewLifecycleOwner, markersObserver(5))
        viewModel.folderCreateEvent.observe(viewLifecycleOwner, markersObserver(6))
        viewModel.directionsEvent.observe(viewLifecycleOwner, markersObserver(7))
        // Loading changes go through DisplayResultsCallback of kind 1 rather than
        // MarkersFragmentCallback.
        viewModel.loadingState.observe(viewLifecycleOwner, ChangeObserver<Boolean?>({ DisplayResultsCallback(1, this, fragmentBinding).invoke(it) }, 4))
        // The sheets over this list (a marker's edit, a folder, an import) ask the lists to be read
        // again, as the folder screen hears them.
        activityViewModel.selectedMarkerId.observe(viewLifecycleOwner) { if (it != null) viewModel.loadCustomMarkers() }
        // Any value reloads the lists, with no check of what it holds.
        activityViewModel.customMarkersChanged.observe(viewLifecycleOwner) { viewModel.loadCustomMarkers() }
        activityViewModel.resetCustomMarkersSearch.observe(viewLifecycleOwner) {
            if (it) {
                // The flag is set back to false before reloading, so the next callback sees false
                // and the reload runs once per request.
                activityViewModel.resetCustomMarkersSearch.value = false
                viewModel.loadCustomMarkers()
            }
        }

        // The first load for this view. onResume, which follows, loads again after its check.
        viewModel.loadCustomMarkers()
    }

    override fun onResume() {
        super.onResume()
        // Picks up markers made or changed on other screens and on the server.
        viewModel.checkCustomMarkers()
        // checkCustomMarkers comes first, and then the lists are read again.
        viewModel.loadCustomMarkers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are unhooked from the RecyclerViews before the binding is dropped, and the
        // delete dialog is closed so that no dialog outlives the view.
        binding?.markersRecyclerView?.adapter = null
        binding?.foldersRecyclerView?.adapter = null
        markersAdapter = null
        foldersAdapter = null
        deleteDialog?.dismiss()
        deleteDialog = null
        binding = null
    }

    /**
     * A shared folder opens the folder sheet to import it; shared markers open the import sheet.
     */
    override fun onReceiveBundleExtras(extras: Bundle) {
        super.onReceiveBundleExtras(extras)
        // A missing key gives null. When both keys are present, the shared folder wins and the
        // markers are ignored.
        val shareCustomFolder = extras.get("share_custom_folder_bundle") as ShareCustomFolder?
        val shareManyCustomMarkers = extras.get("share_many_custom_markers_bundle") as ShareCustomMarkers?
        if (shareCustomFolder != null) {
            // The folder sheet opens in import mode with no local folder id, carrying the shared
            // folder and its name.
            viewModel.directionsEvent.value = NewOrEditCustomFolderSheetAction(
                folderId = null,
                name = shareCustomFolder.name,
                importing = true,
                shareFolder = shareCustomFolder,
            )
        } else if (shareManyCustomMarkers != null) {
            // The shared markers go to the import sheet as its navigation argument.
            findNavController().navigate(
                R.id.importingCustomMarkersSheetModalFragment,
                ImportingCustomMarkersSheetModalFragmentArgs(shareManyCustomMarkers).toBundle(),
            )
        }
    }

    /**
     * Builds the marker list's adapter; while editing, rows show their drag handle and the touch
     * helper is attached, otherwise it is detached.
     */
    fun setupMarkersList(fragmentBinding: FragmentCustomMarkersBinding, isEditing: Boolean) {
        // isCompact is the inverse of swipeIsEnabled. Drag handles show only while editing, and
        // every drop hands the new order to reorderedMarkers.
        val adapter = CustomMarkerAdapter(
            isCheckable = isCheckEnabled(),
            isCompact = !swipeIsEnabled,
            isReorderable = isEditing,
            onCheckListener = { showSelectedCount() },
            onResultClickListener = ::onMarkerClicked,
            reorderItem = { reorderedMarkers = it },
            startDrag = itemTouchHelper::startDrag,
        )
        markersAdapter = adapter
        // The old adapter is detached first, and then the new one is set.
        fragmentBinding.markersRecyclerView.adapter = null
        fragmentBinding.markersRecyclerView.adapter = adapter
        // Passing null detaches the helper, so dragging works only while editing.
        itemTouchHelper.attachToRecyclerView(if (isEditing) fragmentBinding.markersRecyclerView else null)
        // The new adapter starts with the mediator's current list, which may still be null before
        // the first load.
        adapter.submitList(viewModel.customMarkersMediator.value)
    }

    private fun showSelectedCount() {
        val fragmentBinding = binding ?: return
        // getString here takes a string resource id and formats it with two values.
        fragmentBinding.markersCount.text = getString(
            2132083474,
            CustomMarkerAdapter.selectedCount,
            markersAdapter?.itemCount ?: 0
        )
    }

    fun onMarkerClicked(
        id: String,
        latitude: Double,
        longitude: Double,
        name: String,
        action: CustomMarkersListCallbackEnum,
        onlineId: Int?,
        color: String,
    ) {
        when (action) {
            // The view model is given only the marker's id and decides where the map goes.
            CustomMarkersListCallbackEnum.GO_TO -> viewModel.navigateToMarkerOnMap(id)
            CustomMarkersListCallbackEnum.DELETE -> {
                // The dialog's confirm button reads this id later.
                selectedMarkerIdToDelete = id
                showDeleteDialog(MarkersClickListener(this, 2), MarkersClickListener(this, 0))
            }
            CustomMarkersListCallbackEnum.SHARE -> {
                // The shared text is the name, then a new line, then "lat,lng". For example, "Well
                // A" at 31.5, -102.1 gives "Well A\n31.5,-102.1".
                val intent = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, "$name\n$latitude,$longitude")
                    .setType("text/plain")
                startActivity(Intent.createChooser(intent, null))
            }
            CustomMarkersListCallbackEnum.EDIT ->
                viewModel.directionsEvent.value = EditCustomMarkerSheetAction(id)
            CustomMarkersListCallbackEnum.SHARE_LIST -> {
                // A second click on the same row takes it out of the selection again.
                val marker = MarkerData(id = id, lat = latitude, lng = longitude, name = name, onlineId = onlineId, color = color)
                // remove returns true only if an equal MarkerData was selected. The first click on
                // a row adds it and the second removes it, so the list holds each marker once.
                if (!viewModel.selectedMarkers.remove(marker)) viewModel.selectedMarkers.add(marker)
            }
        }
    }

    fun onFolderClicked(
        folderId: Long?,
        folderName: String?,
        action: CustomMarkersFoldersCallbackEnum,
        folderSize: Int?,
        markers: ArrayList<CustomMarkerNormalData>,
    ) {
        // Rows without a folder id do nothing for any action.
        val id = folderId ?: return
        when (action) {
            // Opening a folder goes through createFolder with the folder's id and its name, or an
            // empty name.
            CustomMarkersFoldersCallbackEnum.GO_TO -> viewModel.createFolder(id, folderName ?: "")
            CustomMarkersFoldersCallbackEnum.DELETE -> {
                selectedFolderIdToDelete = id
                showDeleteDialog(View.OnClickListener { onConfirmDeleteFolderClicked() }, MarkersClickListener(this, 1))
            }
            CustomMarkersFoldersCallbackEnum.SHARE ->
                viewModel.onShareFolderClicked(id, folderName ?: "") { url ->
                    activity?.runOnUiThread { sendShareIntent(url, folderName) }
                }
            CustomMarkersFoldersCallbackEnum.EDIT ->
                viewModel.directionsEvent.value = NewOrEditCustomFolderSheetAction(id.toString(), folderName, false, null)
            // The folder's markers are read first; onPairReceived then adds or removes it.
            CustomMarkersFoldersCallbackEnum.SHARE_LIST -> viewModel.getCustomMarkersInFolder(id)
        }
    }

    private fun showDeleteDialog(onConfirm: View.OnClickListener, onCancel: View.OnClickListener) {
        // The dialog cannot be cancelled by back or an outside tap, so only its two buttons close
        // it. Both pass a null view to their listener.
        deleteDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.button_delete_title)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm.onClick(null) }
            .setNegativeButton(R.string.delete_route_dialog_cancel) { _, _ -> onCancel.onClick(null) }
            .setCancelable(false)
            .create()
        deleteDialog?.show()
    }

    private fun onConfirmDeleteFolderClicked() {
        val folderId = selectedFolderIdToDelete ?: return
        // Nothing happens if no folder is pending. Once the delete is done, the kind 2
        // MarkersFragmentAction runs.
        viewModel.deleteFolder(folderId, accessToken()) { MarkersFragmentAction(this, 2).invoke() }
    }

    private fun dismissDeleteDialog() {
        // Clearing the field keeps a dismissed dialog from being dismissed again in onDestroyView.
        deleteDialog?.dismiss()
        deleteDialog = null
    }

    private fun accessToken(): String =
        PreferenceHelper.getValue<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: ""

    fun sendShareIntent(link: String?, name: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_SUBJECT, "$name")
            .putExtra(Intent.EXTRA_TEXT, link)
            .setType("text/plain")
        startActivity(Intent.createChooser(intent, null))
    }

    /** Observer that hands each value to the handler of that kind in MarkersFragmentCallback. */
    private fun markersObserver(kind: Int) = ChangeObserver<Any?>({ MarkersFragmentCallback(this, kind).invoke(it) }, kind)

    private fun navigate(directions: NavDirections?) {
        // A null directions value is ignored, so events carrying nothing navigate nowhere.
        if (directions != null) findNavController().navigate(directions)
    }

    /**
     * Each function takes the fragment, and sometimes its binding, as an argument and acts on that
     * fragment's fields. Those returning Any return Unit.
     */
    companion object {
        /** Edit order: rows get drag handles. */
        @JvmStatic
        fun onSelectModeStarted(fragment: CustomMarkersFragment, binding: FragmentCustomMarkersBinding, view: View?) {
            // The list is rebuilt with drag handles and the touch helper attached. The edit button
            // stays in place, only invisible, while save appears.
            fragment.setupMarkersList(binding, true)
            binding.editOrderButton.visibility = View.INVISIBLE
            binding.saveOrderButton.visibility = View.VISIBLE
        }

        /**
         * Saves the dragged order on this device and on the server; markers not yet on the server
         * keep their order here only. The loose markers sit in the root, sent as folder 0.
         */
        @JvmStatic
        fun onSaveOrderClicked(fragment: CustomMarkersFragment, binding: FragmentCustomMarkersBinding, view: View?) {
            val markers = fragment.reorderedMarkers
            if (markers != null) {
                // Markers without an onlineId are left out of the server body. For example, three
                // dragged markers with online ids 7, null and 9 send two entries, (7, 0, order)
                // and (9, 0, order), while all three markers go to saveCustomMarkersOrder.
                val orders = markers.mapNotNull { marker ->
                    marker.onlineId?.let { CustomMarkerOrderedBody(it, 0, marker.order) }
                }
                fragment.viewModel.saveCustomMarkersOrder(markers, fragment.accessToken(), orders)
                // Cleared, so a second save without a new drag sends nothing.
                fragment.reorderedMarkers = null
            }
            // With or without a pending order, the list leaves edit mode and the buttons return to
            // their resting state.
            fragment.setupMarkersList(binding, false)
            binding.editOrderButton.visibility = View.VISIBLE
            binding.saveOrderButton.visibility = View.GONE
        }

        @JvmStatic
        fun onLoadingStateChanged(fragment: CustomMarkersFragment, binding: FragmentCustomMarkersBinding, loading: Boolean?): Any {
            if (loading == true) {
                // The new dialog replaces the field's reference. A false or null value dismisses
                // whatever dialog the field holds.
                fragment.loadingDialog = FragmentHelper.showLoadingDialog(fragment)
            } else {
                fragment.loadingDialog?.dismiss()
            }
            return Unit
        }

        /** A drag ended: the list shows the new order until it is saved or reloaded. */
        @JvmStatic
        fun onItemMoveFinished(fragment: CustomMarkersFragment): Any {
            // Without a drag since the last save, nothing is pushed. Otherwise the mediator's
            // observers show the dragged list.
            fragment.reorderedMarkers?.let { fragment.viewModel.customMarkersMediator.value = it }
            return Unit
        }

        @JvmStatic
        fun createItemTouchHelper(fragment: CustomMarkersFragment): Any =
            ItemTouchHelper(CustomMarkersDragCallback { MarkersFragmentAction(fragment, 0).invoke() })

        /** The folder is gone: close the dialog and reload the lists. */
        @JvmStatic
        fun onDeleteDialogDone(fragment: CustomMarkersFragment): Any {
            fragment.dismissDeleteDialog()
            // The folder id is cleared only after the delete finishes, and then the lists are read
            // again.
            fragment.selectedFolderIdToDelete = null
            fragment.viewModel.loadCustomMarkers()
            return Unit
        }

        @JvmStatic
        fun onCancelDeleteClicked(fragment: CustomMarkersFragment, view: View?) {
            // Cancel forgets the pending marker, so a later confirm does nothing.
            fragment.selectedMarkerIdToDelete = null
            fragment.dismissDeleteDialog()
        }

        @JvmStatic
        fun onCancelFolderDeleteClicked(fragment: CustomMarkersFragment, view: View?) {
            fragment.selectedFolderIdToDelete = null
            fragment.dismissDeleteDialog()
        }

        @JvmStatic
        fun onConfirmDeleteMarkerClicked(fragment: CustomMarkersFragment, view: View?) {
            // With no pending marker, the dialog stays open and nothing is deleted.
            val id = fragment.selectedMarkerIdToDelete ?: return
            fragment.viewModel.deleteCustomMarker(id, fragment.accessToken())
            // The id is cleared right after the delete call, without waiting for its outcome.
            fragment.selectedMarkerIdToDelete = null
            fragment.dismissDeleteDialog()
        }

        /**
         * New markers are dropped on the map: the map tab opens on the driver's last position (the
         * map's first center without one) with the card of a point to add, whose button opens the
         * new custom marker sheet, as a point picked on the map does.
         */
        @JvmStatic
        fun onAddMarkerClicked(fragment: CustomMarkersFragment, view: View?) {
            // The last known position may be null, and then the fixed latitude and longitude below
            // are used.
            val here = LocationService.lastLocation
            val intent = Intent("broadcast_navigate_tab").putExtra("navigate_to_tab", Tabs.MAP)
                .putExtra("marker_lat", here?.latitude ?: 37.0902405)
                .putExtra("marker_lng", here?.longitude ?: -95.7128906)
                .putExtra("marker_name", "New Pin")
                .putExtra("marker_card_type", MarkerType.ADD_CUSTOM_MARKER)
            // The map tab is reached by a broadcast, not by navigation. If the fragment has no
            // activity, nothing is sent.
            fragment.activity?.sendBroadcast(intent)
        }

        /** Hands the checked markers and folders back to the screen that asked, and closes. */
        @JvmStatic
        fun onBroadcastPinsClicked(fragment: CustomMarkersFragment, view: View?) {
            val result = Bundle()
            // The checked markers and folders go under two keys in one bundle, delivered as the
            // "BROADCAST_PINS_LIST" fragment result.
            result.putParcelableArrayList("BROADCAST_PINS_LIST_SHARED", fragment.viewModel.selectedMarkers)
            result.putParcelableArrayList("BROADCAST_PINS_FOLDER_LIST_SHARED", fragment.viewModel.selectedFolders)
            fragment.setFragmentResult("BROADCAST_PINS_LIST", result)
            // Popping the back stack returns to the screen that asked, which then receives the
            // result.
            fragment.findNavController().popBackStack()
        }

        @JvmStatic
        fun onIntentReceived(fragment: CustomMarkersFragment, intent: Intent?): Any {
            val activity = fragment.activity
            // The intent is sent on only when both the activity and the intent are present.
            if (activity != null && intent != null) activity.sendBroadcast(intent)
            return Unit
        }

        /** A folder's markers were read for the selection: the folder goes in, or out again. */
        @JvmStatic
        fun onPairReceived(fragment: CustomMarkersFragment, pair: Pair<*, *>?): Any {
            // A null pair or a null first value leaves the selection unchanged.
            val folderId = pair?.first as Long? ?: return Unit
            val selectedFolders = fragment.viewModel.selectedFolders
            // removeAll returns true when the folder was already selected, which toggles it off.
            // For example, the first pair for folder 5 adds it and the next pair for 5 removes it.
            if (!selectedFolders.removeAll { it.id == folderId }) {
                val folder = fragment.foldersAdapter?.currentList?.firstOrNull { it.folderId == folderId }
                val markers = (pair.second as List<*>).filterIsInstance<CustomMarker>().map {
                    // A colour with no matching FavoriteColors value becomes null. Only
                    // CustomMarker items in the list are kept.
                    CustomMarkerNormalData(it.id, it.name, it.latitude, it.longitude, FavoriteColors.values().firstOrNull { color -> color.value == it.color })
                }
                // The name comes from the folders adapter's current rows, or is empty if the
                // folder is not shown. The size is the count of markers kept.
                selectedFolders.add(CustomMarkerFolderData(folderId, folder?.name ?: "", markers.size, ArrayList(markers)))
            }
            return Unit
        }

        @JvmStatic
        fun onMarkersSubmitted(fragment: CustomMarkersFragment, markers: List<*>?): Any {
            @Suppress("UNCHECKED_CAST")
            fragment.markersAdapter?.submitList(markers as List<CustomMarker>?)
            return Unit
        }

        @JvmStatic
        fun onMessageReceived(fragment: CustomMarkersFragment, message: String?): Any {
            // A null message shows no toast.
            if (message != null) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            return Unit
        }

        /** A true value asks for the lists to be read again. */
        @JvmStatic
        fun onStateChanged(fragment: CustomMarkersFragment, reload: Boolean?): Any {
            // False or null does nothing.
            if (reload == true) fragment.viewModel.loadCustomMarkers()
            return Unit
        }

        @JvmStatic
        fun onFoldersSubmitted(fragment: CustomMarkersFragment, folders: List<*>?): Any {
            @Suppress("UNCHECKED_CAST")
            fragment.foldersAdapter?.submitList(folders as List<CustomFolderWithMarkers>?)
            return Unit
        }

        /** Opens a folder. */
        @JvmStatic
        fun onEventReceived(fragment: CustomMarkersFragment, directions: NavDirections?): Any {
            fragment.navigate(directions)
            return Unit
        }

        /** Opens the edit-marker or folder sheet. */
        @JvmStatic
        fun onEventObserved(fragment: CustomMarkersFragment, directions: NavDirections?): Any {
            fragment.navigate(directions)
            return Unit
        }
    }
}
