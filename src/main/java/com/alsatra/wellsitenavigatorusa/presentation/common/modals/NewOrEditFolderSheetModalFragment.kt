/*
 * Shows a bottom sheet with one text field that creates a folder, renames an existing one or
 * imports a shared folder, with the mode taken from the navigation arguments. A parsable numeric
 * folderId means rename, no id means create, and the importing flag overrides both. The action
 * button checks the text and passes it to one of three view-model calls, each with a callback.
 * Every callback marks route drawing active on the activity-scoped view model and closes the
 * sheet. The view model's loading LiveData shows and dismisses a loading dialog while a call runs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import com.alsatra.wellsitenavigatorusa.common.extensions.applyInitialPadding
import com.alsatra.wellsitenavigatorusa.common.extensions.okMessage
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import com.alsatra.wellsitenavigatorusa.common.extensions.showMessage
import app.databinding.NewOrEditFolderSheetModalFragmentBinding

class NewOrEditFolderSheetModalFragment :
    BottomSheetModalFragment<NewOrEditFolderSheetModalFragmentBinding>() {

  override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> NewOrEditFolderSheetModalFragmentBinding
    get() = NewOrEditFolderSheetModalFragmentBinding::inflate

  /**
   * Read lazily from the fragment's arguments on first access, so it is only touched once
   * onViewCreated runs.
   */
  private val args: NewOrEditFolderSheetModalFragmentArgs by navArgs()

  /**
   * Kept so that a later false loading value can dismiss the same dialog; it stays null until
   * loading first turns true.
   */
  private var loadingDialog: Dialog? = null

  private lateinit var viewModel: NewOrEditFolderSheetModalViewModel
  private lateinit var activityViewModel: BaseActivityViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to this fragment, while activityViewModel is shared with the host activity and any
    // other fragment that asks for it.
    viewModel = ViewModelProvider(this).get(NewOrEditFolderSheetModalViewModel::class.java)
    activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The local copy is the one captured by the click listener below.
    val binding = binding
    super.onViewCreated(view, savedInstanceState)
    view.applyInitialPadding { v, windowInsets, padding ->
      applyBottomInsetPadding(v, windowInsets, padding)
    }
    // A missing or non-numeric id becomes null and selects create mode: "42" gives 42, but "abc"
    // gives null.
    val folderId = args.folderId?.toLongOrNull()
    val showInstructions = folderId == null
    // The importing check comes first, so an import with a folderId still shows the shared-code
    // hint.
    binding.hintText.text = getString(if (args.importing) R.string.enter_shared_folder_code else if (showInstructions) R.string.enter_new_folder_name else R.string.enter_folder_name)
    binding.inputEdit.apply {
      if (folderId == null) {
        // With no name given, the field stays empty and shows a placeholder hint instead of
        // prefilled text.
        if (args.name.isNullOrEmpty()) {
          hint = requireContext().getString(R.string.unnamed_sharing_folder)
        } else {
          setText(args.name!!)
        }
      } else {
        // Rename mode expects a name argument; the !! throws if it is null.
        setText(args.name!!)
      }
    }
    binding.actionButton.setOnClickListener { saveFolderName(binding, folderId) }
    // Tied to the view lifecycle, so updates stop once the view is destroyed.
    viewModel.loading.observe(viewLifecycleOwner, setLoadingState)
  }

  private fun saveFolderName(binding: NewOrEditFolderSheetModalFragmentBinding, folderId: Long?) {
    val newName = binding.inputEdit.text?.toString()
    // Only null or empty text is rejected; text made only of spaces is passed on unchanged.
    if (newName.isNullOrEmpty()) {
      showMessage(getString(R.string.folder_name_cannot_be_blank), requireContext())
      return
    }
    // Branch order matches the hint logic: import first, then create when there is no id,
    // otherwise rename.
    if (args.importing) {
      viewModel.importFolder(newName, args.shareFolder, onFolderImported)
    } else if (folderId == null) {
      viewModel.insertFolder(newName, onFolderInserted)
    } else {
      viewModel.editFolder(folderId, newName, onFolderEdited)
    }
  }

  // Keeps the initial bottom padding and adds the system window inset below it
  private fun applyBottomInsetPadding(v: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
    v.updatePaddingRelative(
        bottom = initialPadding.bottom + windowInsets.systemWindowInsetBottom)
  }

  /**
   * The String passed back by the view model is ignored by all three callbacks.
   */
  private val onFolderEdited: (String) -> Unit =
      { _: String ->
        activityViewModel.setRouteDrawingActive()
        findNavController().navigateUp()
      }

  private val onFolderInserted: (String) -> Unit =
      { _: String ->
        activityViewModel.setRouteDrawingActive()
        findNavController().navigateUp()
      }

  private val onFolderImported: (String) -> Unit =
      { _: String ->
        requireContext().okMessage(getString(R.string.folder_successfully_imported))
        activityViewModel.setRouteDrawingActive()
        findNavController().navigateUp()
      }

  private val setLoadingState =
      Observer<Boolean> { isLoading ->
        if (isLoading) {
          // Each true value shows a new dialog and replaces the reference, so only the most recent
          // one is dismissed.
          loadingDialog = showLoadingDialog()
        } else {
          loadingDialog?.dismiss()
        }
      }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the loading observer registered against this view's lifecycle owner.
    viewModel.loading.removeObservers(viewLifecycleOwner)
  }
}
