/*
 * Shows a bottom sheet where the user creates or edits a favorite marker by setting its name,
 * color and folders, and can delete it in edit mode. The nav args pick the mode: a null
 * previousFolders means a new favorite, otherwise an existing one is edited. The fragment view
 * model publishes navigation events, the selected folders and a loading flag, which the fragment
 * renders. The activity-scoped view model supplies the initial folders and receives the selected
 * marker when the sheet closes. Save, edit and confirmed delete each go through the view model
 * with a callback that updates the activity state and navigates up.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.AlertDialog
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.databinding.FormBinding
import app.databinding.NewOrEditFavoriteSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.ColorsAdapter
import helpers.FragmentHelper

class NewOrEditFavoriteSheetModalFragment : BottomSheetModalFragment<NewOrEditFavoriteSheetModalFragmentBinding>() {

    private lateinit var viewModel: NewOrEditFavoriteSheetModalViewModel
    private lateinit var activityViewModel: BaseActivityViewModel
    private val args: NewOrEditFavoriteSheetModalFragmentArgs by navArgs()
    /**
     * Holds the most recent dialog opened by onLoadingChanged, so a later false value can dismiss
     * it; each true replaces the reference.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Set while the delete confirmation is on screen and cleared by
     * onDismissConfirmDeletePopUpDialog, so both No and a completed delete close the same dialog.
     */
    private var confirmDeletePopUpDialog: Dialog? = null

    override val bindingProvider: (
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ) -> NewOrEditFavoriteSheetModalFragmentBinding = NewOrEditFavoriteSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first view model is scoped to this fragment, while the second is shared with the
        // activity, so state such as isDrawerOpen outlives the sheet.
        viewModel = ViewModelProvider(this)[NewOrEditFavoriteSheetModalViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the observers that onViewCreated registered on the view lifecycle owner.
        viewModel.navigate.removeObservers(viewLifecycleOwner)
        viewModel.selectedFolders.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        activityViewModel.tilesState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the sheet content above the system bars on top of its initial bottom padding.
        view.doOnApplyWindowInsets { v: View, windowInsets: WindowInsets, padding: InitialPadding ->
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                windowInsets.systemWindowInsetBottom + padding.bottom
            )
        }
        viewModel.navigate.observe(viewLifecycleOwner, ::onNavigateEvent)
        viewModel.selectedFolders.observe(viewLifecycleOwner, ::showFolderNames)
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        // Incoming folders pass through a one-time guard in applyInitialSelectedFolders rather
        // than being applied directly.
        activityViewModel.tilesState.observe(viewLifecycleOwner, ::applyInitialSelectedFolders)

        // The same previousFolders null check also decides the delete button's visibility and
        // whether saving inserts or edits.
        binding.newOrEditFavoriteSheetModalTitle.text =
            requireContext().getString(if (args.previousFolders == null) R.string.new_favorite_sheet_modal_title else R.string.edit_favorite_sheet_modal_title)

        val colorsAdapter = ColorsAdapter()
        binding.newOrEditFavoriteSheetModalColorsRecyclerView.adapter = colorsAdapter
        // Offers every FavoriteColors value and preselects the previous color, falling back to
        // DEFAULT for a new favorite.
        colorsAdapter.submitList(
            FavoriteColors.values().toList(),
            args.previousColor ?: FavoriteColors.DEFAULT
        )

        // A nonempty nickname wins; a null or empty nickname shows markerName instead.
        val markerName =
            if (args.markerNickname.isNullOrEmpty()) args.markerName else args.markerNickname
        binding.newOrEditFavoriteSheetModalMarkerNameEdittext.setText(markerName)

        val selectFolderClickListener = View.OnClickListener(::onChangeFoldersClick)
        binding.newOrEditFavoriteSheetModalFolderNameText.setOnClickListener(selectFolderClickListener)

        // For a new favorite this button is hidden; in edit mode it opens the delete confirmation.
        if (args.previousFolders == null) {
            binding.newOrEditFavoriteSheetModalChangeFoldersButton.visibility = View.GONE
        } else {
            binding.newOrEditFavoriteSheetModalChangeFoldersButton.visibility = View.VISIBLE
            binding.newOrEditFavoriteSheetModalChangeFoldersButton.setOnClickListener(::onDeleteFavoriteClick)
        }

        val onSaveFavoriteClick =
            View.OnClickListener { this.onSaveFavoriteClick(it, colorsAdapter) }
        binding.newOrEditFavoriteSheetModalSaveButton.setOnClickListener(onSaveFavoriteClick)
        // With no previous folders the selection starts as a single null entry, which
        // showFolderNames displays as "Main Folder". LiveData delivers values only once the view
        // is started, so tilesState can still replace this selection once afterwards.
        val previousFolders = args.previousFolders?.list ?: listOf(null)
        viewModel.setSelectedFolders(previousFolders)
    }

    private fun onNavigateEvent(event: NavDirections) {
        findNavController().navigate(event)
    }

    /**
     * Joins the folder names with ", " and shows a null folder as "Main Folder"; for example
     * [null, Wells] gives "Main Folder, Wells", and an empty list gives an empty text.
     */
    private fun showFolderNames(folders: List<Folder?>) {
        binding.newOrEditFavoriteSheetModalFolderNameText
            .text = folders.foldIndexed("") { index, acc, folder ->
            acc + (folder?.name ?: "Main Folder") + if (index < folders.size - 1) ", " else ""
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else {
            loadingDialog?.dismiss()
        }
    }

    private fun onChangeFoldersClick(view: View) {
        // The view model decides what happens next, for example by emitting a navigate event that
        // onNavigateEvent follows.
        viewModel.onChangeFoldersButtonClicked()
    }

    /**
     * Reads the title, which may be null, and the adapter's selected color at click time, then
     * inserts or edits depending on the mode.
     */
    private fun onSaveFavoriteClick(view: View, colorsAdapter: ColorsAdapter) {
        val favoriteTitle: String? =
            binding.newOrEditFavoriteSheetModalMarkerNameEdittext.text?.toString()
        if (args.previousFolders == null) {
            viewModel.insertFavorite(
                markerId = args.markerId,
                nickname = favoriteTitle,
                color = colorsAdapter.selectedColor,
                callback = ::onFavoriteSavedNavigateBack
            )
        } else {
            viewModel.editFavorite(
                markerId = args.markerId,
                nickname = favoriteTitle,
                selectedColor = colorsAdapter.selectedColor,
                callback = ::onFavoriteEditedNavigateBack
            )
        }
    }

    private fun onDeleteFavoriteClick(view: View) {
        onShowConfirmDeleteFavoritePopUpDialog(args.markerId, ::onDeleteFavoriteConfirmed)
    }

    /**
     * After an insert, this selects the marker in the activity and closes the sheet; unlike the
     * edit and delete paths, it does not call setRouteDrawingActive.
     */
    private fun onFavoriteSavedNavigateBack() {
        activityViewModel.selectMarker(args.markerId)
        findNavController().navigateUp()
    }

    private fun onShowConfirmDeleteFavoritePopUpDialog(
        markerId: String,
        onConfirmDeleteFavoriteClick: () -> Unit,
    ) {
        // Reuses the generic form layout as a yes/no prompt: its edit text shows the question, its
        // extra button is hidden, and the cancel and ok buttons are relabeled No and Yes.
        val popUpBinding =
            FormBinding.inflate(LayoutInflater.from(requireContext()))
        val title = getString(R.string.delete_favorite_pop_up_title)
        popUpBinding.formBindingEditText.text = title
        popUpBinding.formBindingButton.visibility = View.GONE

        val popUpNoButton = getString(R.string.no)
        popUpBinding.formBindingCancelButton.text = popUpNoButton

        val popUpYesButton = getString(R.string.yes)
        popUpBinding.formBindingOkButton.text = popUpYesButton
        popUpBinding.formBindingCancelButton.setOnClickListener(::dismissConfirmDeleteDialogClick)
        popUpBinding.formBindingOkButton.setOnClickListener {
            this.onConfirmDeleteFavoriteClick(
                markerId,
                onConfirmDeleteFavoriteClick,
                it
            )
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setView(popUpBinding.root)
        // A non-cancelable dialog can be closed only through No or through a completed delete.
        builder.setCancelable(false)

        val dialog: Dialog = builder.create()
        confirmDeletePopUpDialog = dialog
        confirmDeletePopUpDialog!!.show()
    }

    private fun onConfirmDeleteFavoriteClick(
        markerId: String,
        onDeleteFavoriteCompleted: () -> Unit,
        view: View
    ) {
        // The completion callback is passed through, so the dialog closes and the sheet navigates
        // up only after the view model reports that deletion is done.
        viewModel.deleteFavorite(markerId, onDeleteFavoriteCompleted)
    }

    /**
     * Dismisses the confirmation dialog before navigateUp, so the dialog does not stay open once
     * this fragment is gone.
     */
    private fun onDeleteFavoriteConfirmed() {
        activityViewModel.setRouteDrawingActive()
        activityViewModel.selectMarker(args.markerId)
        onDismissConfirmDeletePopUpDialog()
        findNavController().navigateUp()
    }

    private fun onFavoriteEditedNavigateBack() {
        activityViewModel.setRouteDrawingActive()
        activityViewModel.selectMarker(args.markerId)
        findNavController().navigateUp()
    }

    // Takes over the folders from the activity only once.
    private fun applyInitialSelectedFolders(folders: List<Folder?>) {
        // The guard is the isDrawerOpen flag on the shared activity view model; once this sets it
        // to true, later tilesState emissions are ignored, and this fragment never resets the
        // flag.
        if (!activityViewModel.isDrawerOpen) {
            activityViewModel.isDrawerOpen = true
            viewModel.setSelectedFolders(folders)
        }
    }

    private fun dismissConfirmDeleteDialogClick(view: View) {
        onDismissConfirmDeletePopUpDialog()
    }

    private fun onDismissConfirmDeletePopUpDialog() {
        // Clearing the field turns a second dismiss call into a no-op.
        confirmDeletePopUpDialog?.dismiss()
        confirmDeletePopUpDialog = null
    }
}
