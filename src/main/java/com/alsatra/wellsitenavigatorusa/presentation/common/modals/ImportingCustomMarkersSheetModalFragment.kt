/*
 * Shows the pins or folders carried in a shared custom-marker payload as a text list and imports
 * them into local storage when the user taps the import button. The payload arrives as a
 * navigation argument. Pins go through this fragment's ViewModel as one batch, and each folder
 * goes through the folder ViewModel separately. A counter set on each tap tracks the outstanding
 * imports. When the last completion callback arrives, the sheet turns off loading, asks the
 * activity-wide ViewModel to reload markers and closes itself. A loading dialog follows the
 * ViewModel's loading LiveData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Dialog
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.ImportingCustomMarkersSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkers
import helpers.FragmentHelper

/**
 * Bottom sheet whose layout is inflated through bindingProvider and reached through binding.
 */
class ImportingCustomMarkersSheetModalFragment :
    BottomSheetModalFragment<ImportingCustomMarkersSheetModalFragmentBinding>() {

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ImportingCustomMarkersSheetModalFragmentBinding =
        ImportingCustomMarkersSheetModalFragmentBinding::inflate

    /**
     * Scoped to this fragment; it owns the pin import and the loading flag.
     */
    private lateinit var viewModel: ImportingCustomMarkersSheetModalViewModel
    /**
     * Also fragment-scoped; it imports folders one at a time.
     */
    private lateinit var viewModelImportingFolder: NewOrEditCustomFolderSheetModalViewModel
    /**
     * Scoped to the activity, so its marker reload is seen by other screens sharing that activity.
     */
    private lateinit var activityViewModel: BaseActivityViewModel
    private val args: ImportingCustomMarkersSheetModalFragmentArgs by navArgs()

    private var loadingDialog: Dialog? = null

    /**
     * Number of import callbacks still expected; it is reset on every tap of the import button.
     */
    private var pendingImports = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(ImportingCustomMarkersSheetModalViewModel::class.java)
        viewModelImportingFolder =
            ViewModelProvider(this).get(NewOrEditCustomFolderSheetModalViewModel::class.java)
        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the initial bottom padding above the system window inset
        view.doOnApplyWindowInsets { v: View, windowInsets: WindowInsets, padding: InitialPadding ->
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                padding.bottom + windowInsets.systemWindowInsetBottom
            )
        }


        // Only one list is shown: pins if there are any, otherwise folders.
        args.customMarkersImported?.let { customMarkersImported ->

            val customMarkers = customMarkersImported.customMarkers
            val folders = customMarkersImported.folders
            if (customMarkers != null && customMarkers.isNotEmpty()) {
                customMarkers.forEach { customMarker ->

                    val tv = TextView(context)
                    tv.text = "-[${customMarker.name}]"
                    binding.itemsLayout.addView(tv)
                }
            } else if (folders != null && folders.isNotEmpty()) {
                folders.forEach { folder ->

                    val tv = TextView(context)
                    tv.text = "-[${folder.name}]"
                    binding.itemsLayout.addView(tv)
                }
            }
        }


        binding.importButton.setOnClickListener {
            val customMarkersImported = args.customMarkersImported
            // One slot for the whole pin batch plus one per folder, e.g. 4 pins and 2 folders give
            // 1 + 2 = 3, while folders alone with 2 entries give 2.
            pendingImports = (if (customMarkersImported?.customMarkers.isNullOrEmpty()) 0 else 1) +
                (customMarkersImported?.folders?.size ?: 0)

            customMarkersImported?.customMarkers?.let { customMarkers ->

                if (customMarkers.isNotEmpty()) {
                    // Shared markers become local ones keyed by their markerId, with no online id
                    // and order 0. Each one must carry a name, because the !! throws on a null
                    // name.
                    val customMarkersToImport = customMarkers.map {
                        CustomMarker(
                            id = it.markerId,
                            name = it.name!!,
                            latitude = it.lat,
                            longitude = it.lng,
                            onlineId = null,
                            color = it.color,
                            order = 0
                        )
                    }

                    viewModel.importCustomMarkers(
                        CustomMarkers(customMarkersToImport)
                    ) {
                        onPinsImported()
                    }
                }

            }

            // If the payload holds both pins and folders, both imports start and only the last
            // completion calls navigateUp.
            customMarkersImported?.folders?.let { folders ->
                if (folders.isNotEmpty()) {
                    // Loading is switched on here for folders; it is switched off only by the
                    // completion that brings the counter to zero.
                    viewModel.setLoading(true)

                    // Each folder reports through its own callback, so it consumes exactly one
                    // slot of pendingImports.
                    args.customMarkersImported?.folders?.forEach {
                        viewModelImportingFolder.importFolder(
                            it.name,
                            it
                        ) {
                            onImportComplete()
                        }
                    }
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun onImportComplete() {
        // Returns until the last expected callback arrives. With pendingImports at 3, the first
        // two calls leave 2 and 1, and the third reaches 0 and finishes the import.
        if (--pendingImports > 0) return
        val successMessage = getString(R.string.label_imported_custom_pins)
        Toast.makeText(requireContext(), successMessage, Toast.LENGTH_SHORT).show()
        viewModel.setLoading(false)
        activityViewModel.reloadCustomMarkers()
        findNavController().navigateUp()
    }


    /**
     * Same finishing steps as onImportComplete, sharing the same counter; it differs only in its
     * toast text.
     */
    private fun onPinsImported() {
        if (--pendingImports > 0) return

        Toast.makeText(requireContext(), "Pins imported", Toast.LENGTH_SHORT).show()
        viewModel.setLoading(false)
        activityViewModel.reloadCustomMarkers()
        findNavController().navigateUp()
    }

    /**
     * Stores the shown dialog so that a later false value can dismiss that same instance.
     */
    private fun onLoadingChanged(isLoading: Boolean) {

        if (isLoading) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else
            loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the loading observer as the view is torn down, so no dialog is shown for a view
        // that is gone.
        viewModel.loading.removeObservers(viewLifecycleOwner)
    }


}
