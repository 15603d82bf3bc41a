/*
 * Shows one folder's favorites, chosen by navigation arguments, in a list with a search field and
 * a toolbar titled with the folder name. onCreate builds the folder-scoped view model and the
 * activity-shared view model. onViewCreated sets up the adapter, attaches numbered
 * FolderFavoritesObserver instances to their live data and then loads the list, and onDestroyView
 * detaches most of those observers. Helper classes reach back into the public viewModel, adapter
 * and dialog fields to run actions and close dialogs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintBinding
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerObserver
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerViewModelFactory
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs

open class FolderFavoritesFragment: TabBroadcastFragment() {

    private lateinit var binding: ConstraintBinding
    /**
     * Passed to the adapter; subclasses can override it to turn off swipe actions.
     */
    open val swipeIsEnabled = true
    private val args: FolderFavoritesFragmentArgs by navArgs()
    lateinit var viewModel: FolderFavoritesViewModel
    lateinit var activityViewModel: BaseActivityViewModel
    lateinit var adapter: FolderFavoritesAdapter
    /**
     * Holds the open delete dialog so DismissDialogCallback can dismiss and clear it after the
     * view model finishes.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Set and dismissed by the observer attached to loadingState.
     */
    var loadingDialog: Dialog? = null

    final override val tab: Tabs get() = Tabs.FAVORITES

    /**
     * Scoped to this fragment, so the view model survives configuration changes; subclasses may
     * supply a different view model for the same folder id.
     */
    open fun obtainViewModel(folderId: Long): FolderFavoritesViewModel =
        ViewModelProvider(this, FolderCustomMarkerViewModelFactory(folderId, 1))[FolderFavoritesViewModel::class.java]

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which observes and loads through viewModel.
        viewModel = obtainViewModel(args.folderId)
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = ConstraintBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        viewModel.editFavoriteResult.removeObservers(viewLifecycleOwner)
        viewModel.isFavoriteState.removeObservers(viewLifecycleOwner)
        viewModel.favoritesSource.removeObservers(viewLifecycleOwner)
        viewModel.navigateEvent.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        activityViewModel.selectedLayerChanges.removeObservers(viewLifecycleOwner)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTop(view)
        // showChecks is read from the raw arguments and defaults to false when it is absent.
        adapter = FolderFavoritesAdapter(
            swipeIsEnabled,
            arguments?.getBoolean("showChecks", false) ?: false,
            FolderFavoritesCallback(this)
        )
        (binding.list as RecyclerView).adapter = adapter
        (binding.searchField as WellsiteEditText).addEditTextWatcher(SearchFieldTextWatcher(this, 3))

        val folderName = args.folderName
        (binding.toolbar as DefaultToolbar).setTitle(folderName)

        // These observer type codes match the branches in FolderFavoritesObserver: 0 list, 1 and 2
        // navigation, 3 broadcast, 4 loading dialog, 5 reload on layer change.
        viewModel.favoritesSource.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 0))
        viewModel.isFavoriteState.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 1))
        viewModel.editFavoriteResult.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 2))
        viewModel.navigateEvent.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 3))
        viewModel.loadingState.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 4))
        activityViewModel.selectedLayerChanges.observe(viewLifecycleOwner, FolderFavoritesObserver(this, 5))
        activityViewModel.routeDrawingState.observe(viewLifecycleOwner, FolderCustomMarkerObserver(1, this, binding))

        // Runs after the observers are attached, so the loaded list reaches the adapter through
        // observer 0.
        viewModel.loadFavorites()
    }

    /**
     * Open so subclasses can replace the back navigation used after GO_TO.
     */
    open fun performPopBack() {
        findNavController().popBackStack()
    }

    /** A question with two buttons; the negative one only closes it unless given a listener. */
    fun showTwoButtonDialog(
        title: String,
        msg: String? = null,
        negativeBtnText: String,
        positiveBtnText: String,
        negativeListener: View.OnClickListener? = null,
        positiveListener: View.OnClickListener,
    ): AlertDialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(msg)
        .setNegativeButton(negativeBtnText) { dialog, _ ->
            dialog.dismiss()
            // The listener receives a null view, so implementations must not rely on it.
            negativeListener?.onClick(null)
        }
        .setPositiveButton(positiveBtnText) { _, _ -> positiveListener.onClick(null) }
        .show()
}
