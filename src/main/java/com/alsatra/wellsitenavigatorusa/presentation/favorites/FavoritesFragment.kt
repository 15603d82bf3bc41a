/*
 * Shows the favorites tab. It builds its view binding by hand from the inflated layout, connects a
 * list adapter, toolbar, search field and button to callbacks, and passes view-model and
 * activity-level LiveData to helper objects. onCreate gets both view models, and onCreateView
 * fills binding. onViewCreated needs that binding to attach the adapter and observers, and
 * onDestroyView removes them and clears binding and adapter. Shared items that arrive as bundle
 * extras become folder-action events. The fragment also opens a share chooser and a
 * delete-confirmation dialog.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment

import app.navigation.actions.FavoritesToFolderSheetAction
import androidx.viewbinding.ViewBindings as ViewLookup
import app.databinding.FormBinding2
import androidx.viewbinding.ViewBindings

/**
 * The class is open so subclasses can supply their own view model and swipe setting, while the
 * lifecycle overrides are final so the setup order below cannot be changed.
 */
open class FavoritesFragment : TabBroadcastFragment() {
    final override val tab: Tabs get() = Tabs.FAVORITES
    /**
     * Null outside the view's lifetime: onCreateView sets it and onDestroyView clears it, so
     * onViewCreated and onResume skip their view work while it is null.
     */
    var binding: FormBinding2? = null
    lateinit var viewModel: FavoritesViewModel
    lateinit var activityViewModel: BaseActivityViewModel
    var adapter: FavoritesListAdapter? = null
    var deleteDialog: AlertDialog? = null
    var confirmDialog: AlertDialog? = null
    var dialog: Dialog? = null
    var progressDialog: Dialog? = null
    /**
     * Read only when onViewCreated builds the adapter, so an override takes effect from the next
     * view onward.
     */
    open val swipeIsEnabled = true

    /**
     * Called from onCreate. The default scopes the view model to this fragment, so it survives
     * configuration changes but not the fragment's removal.
     */
    open fun createViewModel(): FavoritesViewModel {
        return ViewModelProvider(this)[FavoritesViewModel::class.java]
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        // Scoped to the hosting activity, so this fragment shares the instance with everything
        // else in that activity that asks for it, including the layer and route-drawing state
        // observed below.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_favorites, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var id = 2131427926
        // Each required child is looked up in turn. The first missing one leaves its id in id and
        // falls through to the throw, so every assignment to id must come before its matching
        // lookup.
        val imageView = ViewBindings.findChildViewById(view, 2131427926) as ImageView?
        if (imageView != null) {
            id = 2131427941
            val recyclerView = ViewBindings.findChildViewById(view, 2131427941) as RecyclerView?
            if (recyclerView != null) {
                id = 2131427942
                // This child and the one checked last only have to be present. They are not passed
                // into the binding.
                if ((ViewBindings.findChildViewById(view, 2131427942) as ImageView?) != null) {
                    id = 2131427943
                    val editText = ViewBindings.findChildViewById(view, 2131427943) as WellsiteEditText?
                    if (editText != null) {
                        id = 2131427944
                        val button = ViewBindings.findChildViewById(view, 2131427944) as Button?
                        if (button != null) {
                            id = 2131427946
                            if ((ViewBindings.findChildViewById(view, 2131427946) as TextView?) != null) {
                                // The root is cast, so the layout's top-level element must be a
                                // ConstraintLayout.
                                val layout = view as ConstraintLayout
                                this.binding = FormBinding2(layout, imageView, recyclerView, editText, button, 0)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the first missing child into its resource name, so the error
        // says which view is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        (binding?.recyclerView as RecyclerView?)?.adapter = null
        adapter = null
        viewModel.folderActionEvents.removeObservers(viewLifecycleOwner)
        viewModel.toastEvents.removeObservers(viewLifecycleOwner)
        viewModel.favoriteEvents.removeObservers(viewLifecycleOwner)
        viewModel.errorEvents.removeObservers(viewLifecycleOwner)
        viewModel.navigateEvents.removeObservers(viewLifecycleOwner)
        viewModel.hasLayersEvents.removeObservers(viewLifecycleOwner)
        activityViewModel.selectedLayerChanges.removeObservers(viewLifecycleOwner)
        activityViewModel.routeDrawingState.removeObservers(viewLifecycleOwner)
        binding = null
    }

    /**
     * Only the first extra found is handled, in the order single favorite, folder, favorite list.
     * A single favorite is wrapped in a one-item ShareFavorites so it takes the same import event
     * as a shared list.
     */
    final override fun onReceiveBundleExtras(extras: Bundle) {
        super.onReceiveBundleExtras(extras)
        val shareFavorite = extras.get("share_favorite_bundle") as ShareFavorite?
        val shareFolder = extras.get("share_folder_bundle") as ShareFolder?
        val shareFavorites = extras.get("share_favorites_bundle") as ShareFavorites?

        if (shareFavorite != null) {
            val data = Bundle()
            data.putParcelable("favoritesImported", ShareFavorites(listOf(shareFavorite)))
            // LiveData keeps its latest value, so an event set before the view exists is still
            // delivered once onViewCreated starts observing.
            viewModel.folderActionEvents.value =
                FavoritesActionArguments(2, data)
        } else if (shareFolder != null) {
            val name = shareFolder.name
            // A shared folder becomes a folder-sheet action with no folderId, the importing flag
            // set, and the folder's own name.
            viewModel.folderActionEvents.value =
                FavoritesToFolderSheetAction(
                    folderId = null,
                    name = name,
                    importing = true,
                    shareFolder = shareFolder,
                )

        } else if (shareFavorites != null) {
            val data = Bundle()
            data.putParcelable("favoritesImported", shareFavorites)
            viewModel.folderActionEvents.value =
                FavoritesActionArguments(2, data)
        }
    }

    final override fun onResume() {
        super.onResume()
        // This runs on every resume, not only after creation, so favorites are checked again when
        // the user returns to this tab.
        viewModel.checkFavorites()

        val data = binding
        if (data != null) {
            // Missing arguments and a missing key both count as false, which hides the button.
            val showChecks = arguments?.getBoolean("showChecks", false) ?: false
            if (showChecks) {
                (data.button as Button).visibility = View.VISIBLE
            } else {
                (data.button as Button).visibility = View.GONE
            }
        }

        activityViewModel.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if onCreateView produced no binding, because every step below uses it.
        val fragmentBinding = binding ?: return
        applyWindowInsetTop(view)
        viewModel.checkUserHasLayers()

        // A new adapter is built for each view because onDestroyView drops the old one. showChecks
        // uses the same false default as onResume, so the adapter and the button visibility agree.
        adapter = FavoritesListAdapter(
            swipeIsEnabled = swipeIsEnabled,
            showChecks = arguments?.getBoolean("showChecks", false) ?: false,
            favoriteCallback = favoriteCallback,
            folderCallback = folderCallback,
            selectionCallback = selectionCallback,
        )

        (fragmentBinding.recyclerView as RecyclerView).adapter = adapter
        (fragmentBinding.toolbar as ImageView).setOnClickListener(FavoritesClickListener2(this, 0))

        (fragmentBinding.editText as WellsiteEditText).addEditTextWatcher(SearchFieldTextWatcher(this, 2))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again for the next view.
        viewModel.folderActionEvents.observe(viewLifecycleOwner, ChangeObserver<Any?>(FavoritesCallbackFunction(this, 1), 4))
        viewModel.favoriteEvents.observe(viewLifecycleOwner, ChangeObserver<Any?>(FavoritesCallbackFunction(this, 2), 4))
        viewModel.toastEvents.observe(viewLifecycleOwner, FavoritesLiveDataObserver(this, 0))
        viewModel.navigateEvents.observe(viewLifecycleOwner, FavoritesLiveDataObserver(this, 1))
        viewModel.hasLayersEvents.observe(viewLifecycleOwner, FavoritesLiveDataObserver(this, 2))
        viewModel.messageState.observe(viewLifecycleOwner, ChangeObserver<Any?>(FavoritesCallbackFunction(this, 3), 4))
        viewModel.errorEvents.observe(viewLifecycleOwner, FavoritesLiveDataObserver(this, 3))

        activityViewModel.selectedLayerChanges.observe(
            viewLifecycleOwner,
            FavoritesObserver(this, fragmentBinding, 1),
        )
        activityViewModel.routeDrawingState.observe(
            viewLifecycleOwner,
            FavoritesObserver(this, fragmentBinding, 0),
        )

        viewModel.loadFavoriteFolderSections()

        (fragmentBinding.button as Button).setOnClickListener(FavoritesClickListener2(this, 5))
    }

    /** Callbacks handed to the list adapter */
    val favoriteCallback = FavoritesFunction(this)

    val folderCallback = FavoritesListCallback(this)

    val selectionCallback = FavoritesDialogCallback(this, 0)

    /**
     * A null name or link appears as the text "null" through the string templates. The subject is
     * reused as the start of the body before the link, and the untitled chooser lets the user pick
     * the receiving app.
     */
    fun sendShareIntent(link: String?, name: String?){
        val plainText = "$name"
        val str = "A $plainText has been shared with you through Wellsite Navigator"
        val intent = Intent()
        intent.setAction("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.SUBJECT", str)
        intent.putExtra("android.intent.extra.TEXT", "$str. Please click the link below to view the details in your Wellsite Navigator app. $link")
        intent.setType("text/plain")
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Asks before a delete: "DELETE_FOLDER" deletes the folder [id], any other type deletes the
     * favorite [id]; the dialog closes and the list reloads once the delete is done.
     */
    fun showGenericDialog(type: String, id: String) {
        // The same completion callback serves both delete kinds. It closes the dialog and reloads
        // the list once the delete finishes.
        val onDone = FavoritesDialogCallback(this, 1)
        val deleteListener = if (type == "DELETE_FOLDER") {
            // id.toLong() throws NumberFormatException when a folder id is not numeric.
            FolderDeleteClickListener(this, id.toLong(), onDone)
        } else {
            FavoriteDeleteClickListener(this, id, onDone, 1)
        }
        // The dialog is kept in deleteDialog so the completion callback can close it later.
        deleteDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_favorite_pop_up_title)
            .setPositiveButton(R.string.delete) { _, _ -> deleteListener.onClick(null) }
            .setNegativeButton(R.string.delete_route_dialog_cancel, null)
            .create()
        deleteDialog?.show()
    }
}
