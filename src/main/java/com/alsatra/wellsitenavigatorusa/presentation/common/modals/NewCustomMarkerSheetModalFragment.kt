/*
 * Collects a name, colour and folders for a new custom marker at a coordinate passed in the
 * navigation arguments, then saves it through the map view model. onCreate gets the sheet's own
 * view model and the activity view model from the activity scope, plus a fragment-scoped
 * MapViewModel built around the activity's RouteWaypointsViewModel. onViewCreated fills the fields
 * and observes folder selections and navigation requests, and onDestroyView removes those
 * observers. On save, the text fields are checked and the marker is added. Its completion callback
 * broadcasts the new id and coordinates, then pops the back stack.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.widget.Toast
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import app.databinding.NewCustomMarkerSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.ColorsAdapter
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import validation.KUtil

class NewCustomMarkerSheetModalFragment : BottomSheetModalFragment<NewCustomMarkerSheetModalFragmentBinding>() {

    companion object {

        /**
         * Builds the folder button label by joining folder names with ", ", showing a null entry
         * as "Main Folder"; for example [null, Wells] gives "Main Folder, Wells", and an empty
         * list gives an empty label.
         */
        private fun showFolderNames(
            binding: NewCustomMarkerSheetModalFragmentBinding,
            folders: List<CustomFolderWithMarkers?>
        ) {
            var message = ""
            for ((i, folderWithMarkers) in folders.withIndex()) {
                val folderName = folderWithMarkers?.name ?: "Main Folder"
                // The separator is added only after items before the last one, so the label never
                // ends with a comma.
                val end = if (i < folders.size - 1) ", " else ""
                message += folderName + end
            }
            binding.clearButton.text = message
        }

        /**
         * The clicked view is not used; the view model decides what the click leads to.
         */
        private fun handleChangeFoldersClick(
            fragment: NewCustomMarkerSheetModalFragment,
            view: View
        ) {
            fragment.viewModel.onChangeFoldersButtonClicked()
        }


        /**
         * Runs on every loadingState change; the value is ignored and the view model is told the
         * folder selection modal was closed.
         */
        private fun handleFolderModalClosed(
            fragment: NewCustomMarkerSheetModalFragment,
            isUpdating: Boolean?
        ) {
            fragment.viewModel.manuallyClosedSelectFolderModal()
        }

        /**
         * Folders are applied only while the drawer flag is false, and the flag is set first, so
         * further emissions are ignored while it stays true; nothing here clears it.
         */
        private fun handleFoldersSelected(
            fragment: NewCustomMarkerSheetModalFragment,
            selectedFolders: List<CustomFolderWithMarkers>
        ) {
            if (!fragment.activityViewModel.isDrawerOpen) {
                fragment.activityViewModel.isDrawerOpen = true
                fragment.viewModel.setSelectedFolders(selectedFolders)
            }
        }


        /**
         * A null value is ignored, so the view model can emit null without causing navigation.
         */
        private fun handleNavigate(
            fragment: NewCustomMarkerSheetModalFragment,
            navDirections: NavDirections?
        ) {
            navDirections?.let { fragment.findNavController().navigate(it) }
        }

        /**
         * Broadcasts that a custom marker has been added, then pops the back stack.
         */
        fun broadcastPinAdded(
            latitude: Double, longitude: Double,
            fragment: NewCustomMarkerSheetModalFragment, id: Long
        ) {
            // The action and extra keys are plain strings that a receiver must match exactly.
            val intent = Intent("BROADCAST_CUSTOM_PIN_ADDED")
            intent.putExtra("BROADCAST_CUSTOM_PIN_ADDED_ID", id)
            intent.putExtra("BROADCAST_CUSTOM_PIN_LAT", latitude)
            intent.putExtra("BROADCAST_CUSTOM_PIN_LNG", longitude)
            // The broadcast goes out before popping, while requireActivity can still reach the
            // attached activity.
            fragment.requireActivity().sendBroadcast(intent)
            fragment.findNavController().popBackStack()
        }
    }

    private val args: NewCustomMarkerSheetModalFragmentArgs by navArgs()
    private lateinit var viewModel: NewCustomMarkerSheetModalViewModel
    private lateinit var mapViewModel: MapViewModel

    private lateinit var activityViewModel: BaseActivityViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> NewCustomMarkerSheetModalFragmentBinding =
        NewCustomMarkerSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope means this instance is shared with any fragment of the same activity that
        // requests it and outlives this sheet.
        viewModel = ViewModelProvider(
            requireActivity()
        )[NewCustomMarkerSheetModalViewModel::class.java]
        activityViewModel = ViewModelProvider(
            requireActivity()
        )[BaseActivityViewModel::class.java]
        val routeViewModel =
            ViewModelProvider(requireActivity())[RouteWaypointsViewModel::class.java]
        // Scoped to this fragment, so each sheet gets its own MapViewModel, built by the factory
        // with the activity's route view model.
        mapViewModel = ViewModelProvider(
            this,
            MapViewModelFactory(routeViewModel)
        )[MapViewModel::class.java]
        // Observed with the fragment as owner rather than the view, so it stays active from
        // onCreate until the fragment is destroyed, across view recreation.
        activityViewModel.loadingState.observe(this) {
            handleFolderModalClosed(this, it as? Boolean)
        }
    }

    /**
     * Only the view-bound observers are removed here; the loadingState observer follows the
     * fragment lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.navigate.removeObservers(viewLifecycleOwner)
        viewModel.selectedFolders.removeObservers(viewLifecycleOwner)
        activityViewModel.foldersSelected.removeObservers(viewLifecycleOwner)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        val colorsAdapter = ColorsAdapter(true)
        // Rounds the exact binary value to six decimals with half-even rounding, for example
        // 31.12345678 becomes "31.123457".
        val latitude = BigDecimal(args.latitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN).toString()
        val longitude = BigDecimal(args.longitude.toDouble()).setScale(6, RoundingMode.HALF_EVEN).toString()
        // The name field is prefilled only when a name argument was passed.
        if (args.name != null) {
            binding.phoneEdit.setText(args.name)
        }
        binding.nameEdit.setText(latitude)
        // Both coordinate fields are disabled, so they keep the rounded strings produced above.
        binding.nameEdit.setEnabled(false as Boolean?)
        binding.emailEdit.setText(longitude)
        binding.emailEdit.setEnabled(false as Boolean?)
        binding.clearButton.setOnClickListener { view: View ->
            handleChangeFoldersClick(
                this,
                view
            )
        }
        binding.resultsList.adapter = colorsAdapter
        // Every colour is offered, with DEFAULT preselected.
        colorsAdapter.submitList(FavoriteColors.values().toList(), FavoriteColors.DEFAULT)
        viewModel.selectedFolders.observe(viewLifecycleOwner) { folders: List<CustomFolderWithMarkers?> ->
            showFolderNames(
                binding,
                folders
            )
        }
        viewModel.navigate.observe(viewLifecycleOwner) { navDirections: NavDirections? ->
            handleNavigate(
                this,
                navDirections
            )
        }
        activityViewModel.foldersSelected.observe(viewLifecycleOwner) { folders: List<CustomFolderWithMarkers> ->
            handleFoldersSelected(
                this,
                folders
            )
        }
        // Reads all three fields and the final folder selection on each tap.
        binding.searchButton.setOnClickListener {
            val phone = binding.phoneEdit.text
            val name = binding.nameEdit.text
            val email = binding.emailEdit.text
            val selectedFolders = viewModel.finalSelectedFolders.value
            // Any null or empty field shows a message and stops before any parsing.
            if (phone == null || phone.isEmpty() || name == null || name.isEmpty() || email == null || email.isEmpty()) {
                val msg = getString(com.alsatra.wellsitenavigatorusa.R.string.fill_in_the_values)
                val context = requireContext()
                // The message call passes context.mainExecutor, which exists only from API 28, so
                // on older devices the message is shown directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
                return@setOnClickListener
            }
            // Both flags are derived from the latitude field text.
            val validName = KUtil.check(name.toString())
            val validCoordinates = KUtil.check(name.toString())
            if (validName && validCoordinates) {
                // Parsing runs only after both checks have passed.
                val parsedLatitude = name.toString().toDouble()
                val parsedLongitude = email.toString().toDouble()
                val mPhone = phone.toString()
                val mName = phone.toString()

                // Unchanged coordinate text keeps the exact values from the arguments
                val markerLatitude = if (latitude == name.toString()) args.latitude.toDouble() else parsedLatitude
                val markerLongitude = if (longitude == email.toString()) args.longitude.toDouble() else parsedLongitude
                val marker1 = CustomMarker(
                    name = mPhone,
                    latitude = markerLatitude,
                    longitude = markerLongitude,
                    id = "",
                    onlineId = null,
                    customFolders = selectedFolders,
                    color = colorsAdapter.selectedColor.value,
                )

                // This marker is the one passed to addNewCustomMarker, so it carries the values
                // parsed from the field text, which are the six-decimal rounded coordinates.
                val marker = CustomMarker(
                    name = mPhone,
                    latitude = parsedLatitude,
                    longitude = parsedLongitude,
                    id = "",
                    onlineId = null,
                    customFolders = selectedFolders,
                    color = colorsAdapter.selectedColor.value,
                )

                // A null entry among the selected folders stands for the main folder
                val isMainFolder = if (viewModel.selectedFolders.value?.contains(null) ?: false)
                    // The folder list saved on the marker comes from finalSelectedFolders, while
                    // this flag is read from selectedFolders.
                    true
                else
                    false
                // The callback gets an object whose id string is converted to Long; a null object
                // or a non-numeric id is broadcast as -1.
                mapViewModel.addNewCustomMarker(
                    marker,
                    isMainFolder,
                    { newCustomMarkerId ->
                        broadcastPinAdded(
                            latitude = parsedLatitude, longitude = parsedLongitude,
                            this, newCustomMarkerId?.id?.toLongOrNull() ?: -1L
                        )
                    }
                )
            } else {
                // The message is chosen by which flag is true; when both are false, the combined
                // latitude and longitude message is shown.
                val msg = if (validName) {
                    getString(com.alsatra.wellsitenavigatorusa.R.string.wrong_lat_number_format)
                } else if (validCoordinates) {
                    getString(com.alsatra.wellsitenavigatorusa.R.string.wrong_lng_number_format)
                } else {
                    getString(com.alsatra.wellsitenavigatorusa.R.string.wrong_lat_lng_number_format)
                }
                val context = requireContext()
                // Same API 28 split as the empty-field message above.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
            }
            return@setOnClickListener
        }
    }
}
