/*
 * Shows a bottom sheet for editing one custom marker, chosen by the customMarkerId navigation
 * argument. A fragment-scoped view model loads that marker, fills the text fields and color list,
 * and performs the edit. An activity-scoped view model shares the folder selection and the
 * selected marker with other screens. After a save passes validation, the edit completes, the
 * marker is reselected and the sheet pops itself. Loading and navigation events from the view
 * model drive a loading dialog and navigation.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import helpers.FragmentHelper
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import validation.isValidLatitude
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers.parseFavoriteColor
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import app.databinding.NewCustomMarkerSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.ColorsAdapter

class EditCustomMarkerSheetModalFragment : BottomSheetModalFragment<NewCustomMarkerSheetModalFragmentBinding>() {

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> NewCustomMarkerSheetModalFragmentBinding
        get() = NewCustomMarkerSheetModalFragmentBinding::inflate

    private val args: EditCustomMarkerSheetModalFragmentArgs by navArgs()

    private lateinit var viewModel: EditCustomMarkerSheetModalViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory receives the marker id so this view model loads and edits that marker only.
        viewModel = ViewModelProvider(
            this,
            EditCustomMarkerSheetModalViewModelFactory(args.customMarkerId)
        )[EditCustomMarkerSheetModalViewModel::class.java]

        // Scoped to the activity, so selectedFolders and the marker selection are shared beyond
        // this sheet.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the initial bottom padding and adds the system bottom inset to it
        view.doOnApplyWindowInsets { v, windowInsets, padding ->
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                windowInsets.systemWindowInsetBottom + padding.bottom
            )
        }

        // LiveData redelivers its latest folder list to a new observer, and handleSelectedFolders
        // gates it with isDrawerOpen.
        activityViewModel.selectedFolders.observe(viewLifecycleOwner, ::handleSelectedFolders)

        // One adapter instance serves both bindCustomMarker and the save click, so selectedColor
        // reflects what the user picked in the list.
        val customMarkerColorsAdapter = ColorsAdapter(true)

        with(binding) {
            emptyText.text = getString(R.string.change_folder)

            clearButton.setOnClickListener {
                viewModel.onChangeFoldersButtonClicked()
            }

            searchButton.setOnClickListener {
                // The field bound as phoneEdit holds the name, nameEdit the latitude and emailEdit
                // the longitude, matching bindCustomMarker.
                val name = phoneEdit.text.toString()
                val latitude = nameEdit.text.toString()
                val longitude = emailEdit.text.toString()
                val selectedColor = customMarkerColorsAdapter.selectedColor.value

                // Blank input is caught before numeric checks, so it gets the fill-in message
                // rather than an invalid-coordinate one.
                if (name.isEmpty() || latitude.isEmpty() || longitude.isEmpty()) {
                    val message = getString(R.string.fill_in_all_values)
                    val context = requireContext()
                    // Posted through the main executor on API 28 and newer; shown directly below
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                    return@setOnClickListener
                }

                val isLatitudeValid = latitude.isValidLatitude()
                // Non-numeric text parses to null and counts as invalid, e.g. "abc" or "181" fail
                // while "-180" passes.
                val isLongitudeValid = longitude.toDoubleOrNull()?.let { it in -180.0..180.0 } == true

                if (isLatitudeValid && isLongitudeValid) {
                    // The callback runs when the view model finishes the edit, and only then is
                    // the marker reselected and the sheet closed.
                    viewModel.editCustomMarker(name, latitude, longitude, selectedColor) {
                        clearSelectionAndPop()
                    }
                    return@setOnClickListener
                }

                // Only the failing coordinate is named, e.g. latitude "40" with longitude "200"
                // shows invalid_longitude, and both failing shows the combined message.
                val message = getString(
                    when {
                        isLatitudeValid -> R.string.invalid_longitude
                        isLongitudeValid -> R.string.invalid_latitude
                        else -> R.string.invalid_latitude_and_longitude
                    }
                )
                val context = requireContext()
                // Posted through the main executor on API 28 and newer; shown directly below
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner, ::updateLoadingDialog)
        viewModel.navigate.observe(viewLifecycleOwner) { findNavController().navigate(it) }

        // Each emission rewrites the fields, replacing anything the user typed.
        viewModel.customMarker.observe(viewLifecycleOwner) { bindCustomMarker(it, customMarkerColorsAdapter) }
        viewModel.selectedFolders.observe(viewLifecycleOwner, ::showFolderNames)
    }

    /**
     * Clears the current selection, then selects this marker's id, and returns whether
     * popBackStack removed an entry.
     */
    private fun clearSelectionAndPop(): Boolean {
        activityViewModel.clearSelectedMarker()
        activityViewModel.selectMarker(args.customMarkerId)
        return findNavController().popBackStack()
    }

    /**
     * Joins names with ", " and no trailing separator, and null entries show as "Main Folder",
     * e.g. [A, null] gives "A, Main Folder". An empty list leaves the button text empty.
     */
    private fun showFolderNames(folders: List<CustomFolderWithMarkers?>) {
        binding.clearButton.text = buildString {
            val size = folders.size

            folders.forEachIndexed { index, folder ->
                val isLastIndex = index == size - 1
                val folderName = folder?.name ?: "Main Folder"
                append(folderName)
                if (!isLastIndex) append(", ")
            }
        }
    }

    private fun bindCustomMarker(customMarker: CustomMarker?, colorsAdapter: ColorsAdapter) {
        if (customMarker == null) return
        with(binding) {
            phoneEdit.setText(customMarker.name)
            nameEdit.setText(customMarker.latitude.toDouble().toString())
            emailEdit.setText(customMarker.longitude.toDouble().toString())

            resultsList.adapter = colorsAdapter
            // All FavoriteColors values are listed, passed together with the marker's stored color
            // parsed by parseFavoriteColor.
            colorsAdapter.submitList(FavoriteColors.values().toList(), parseFavoriteColor(customMarker.color))
        }
    }

    /**
     * True shows a dialog and keeps its reference. False dismisses the kept dialog if there is
     * one.
     */
    private fun updateLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Forwards folders only while isDrawerOpen is false and then sets it, so later emissions are
     * ignored until other code resets the flag.
     */
    private fun handleSelectedFolders(folders: List<CustomFolderWithMarkers>) {
        if (!activityViewModel.isDrawerOpen) {
            activityViewModel.isDrawerOpen = true
            viewModel.setSelectedFolders(folders)
        }
    }
}
