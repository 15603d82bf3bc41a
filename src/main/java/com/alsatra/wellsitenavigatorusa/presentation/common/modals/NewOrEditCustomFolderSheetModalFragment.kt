/*
 * A bottom sheet that asks for a folder name and then imports a shared folder, creates a new
 * folder or renames an existing one, depending on its navigation arguments. onCreate gets a
 * fragment-scoped view model for the folder operations and the activity-scoped
 * BaseActivityViewModel. onViewCreated then picks the title and starting text from the arguments,
 * wires the action button and observes the view model's loading flag to show or dismiss a loading
 * dialog. Each operation's completion callback asks the activity view model to refresh folders and
 * then pops this sheet off the navigation back stack.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.NewOrEditFolderSheetModalFragmentBinding
import helpers.FragmentHelper

class NewOrEditCustomFolderSheetModalFragment :
    BottomSheetModalFragment<NewOrEditFolderSheetModalFragmentBinding>() {

    /**
     * Resolved lazily from the fragment's arguments bundle on first access, so a missing required
     * key only fails when onViewCreated first reads it.
     */
    private val args: NewOrEditCustomFolderSheetModalFragmentArgs by navArgs()

    private lateinit var viewModel: NewOrEditCustomFolderSheetModalViewModel
    /**
     * Obtained from requireActivity(), so this is the same instance other fragments of the host
     * activity get, and refreshFolders reaches past this sheet.
     */
    private lateinit var activityViewModel: BaseActivityViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> NewOrEditFolderSheetModalFragmentBinding
        get() = NewOrEditFolderSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models must be assigned here because onViewCreated and the click callbacks
        // read these lateinit fields, and onCreate always runs before them.
        viewModel = ViewModelProvider(this)[NewOrEditCustomFolderSheetModalViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    /**
     * Holds the dialog created by the most recent true loading value, so that a later false value
     * can dismiss it; it stays null until loading first turns true.
     */
    private var loadingDialog: Dialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loading.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the sheet content above the bottom system window inset.
        view.doOnApplyWindowInsets { v, windowInsets, padding ->
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                windowInsets.systemWindowInsetBottom + padding.bottom
            )
        }

        // A missing or non-numeric id becomes null and means "new folder": for example "42" gives
        // 42L, while "abc" gives null.
        val folderId = args.folderId?.toLongOrNull()

        // Import mode takes precedence over the id check, so importing=true with folderId "5"
        // still shows the import title.
        hintText.setText(
            getString(
                when {
                    args.importing -> R.string.folder_import_sheet_modal_fragment_title
                    folderId == null -> R.string.new_folder_sheet_modal_fragment_title
                    else -> R.string.edit_folder_sheet_modal_fragment_title
                }
            )
        )

        inputEdit.run {
            // In new or import mode, a supplied name is prefilled and otherwise only a hint is
            // shown. In edit mode, args.name must be non-null, because the !! throws otherwise.
            if (folderId == null) {
                if (args.name.isNullOrEmpty()) {
                    hint = requireContext().getString(R.string.folder_name_hint)
                } else {
                    setText(args.name!!)
                }
            } else {
                setText(args.name!!)
            }
        }

        actionButton.setOnClickListener {
            // isNullOrEmpty rejects only an empty field, so a name made only of spaces passes
            // through to the view model.
            val name = inputEdit.text?.toString()
                .takeIf { it.isNullOrEmpty().not() }
                ?: return@setOnClickListener run {
                    val message = getString(R.string.dialog_folder_name_require)
                    val context = requireContext()
                    // Context.mainExecutor exists only from API 28. Below that level, the toast is
                    // shown directly from this click callback.
                    if (Build.VERSION.SDK_INT >= 28) {
                        context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
            // The early return keeps an import from also running the insert or edit branch below.
            if (args.importing) {
                viewModel.importFolder(name, args.shareFolder) {
                    val message = getString(R.string.folder_import_success)
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    activityViewModel.refreshFolders()
                    NavHostFragment.findNavController(this@NewOrEditCustomFolderSheetModalFragment).popBackStack()
                }
                return@setOnClickListener
            }
            // The parsed folderId, not args.folderId, chooses between creating a folder and
            // renaming one.
            if (folderId == null) {
                viewModel.insertFolder(name) {
                    activityViewModel.refreshFolders()
                    NavHostFragment.findNavController(this@NewOrEditCustomFolderSheetModalFragment).popBackStack()
                }
            } else {
                viewModel.editFolder(folderId, name) {
                    activityViewModel.refreshFolders()
                    NavHostFragment.findNavController(this@NewOrEditCustomFolderSheetModalFragment).popBackStack()
                }
            }
        }

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Every true value creates a new dialog and replaces the stored reference.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingDialog = FragmentHelper.showLoadingDialog(this@NewOrEditCustomFolderSheetModalFragment)
            } else {
                loadingDialog?.dismiss()
            }
        }
    }
}
