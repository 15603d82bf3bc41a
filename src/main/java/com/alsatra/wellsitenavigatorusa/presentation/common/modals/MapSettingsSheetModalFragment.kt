/*
 * Shows the map-settings bottom sheet for one layer, labels its controls from the layer id, and
 * wires two switches and a clear action to the activity's shared view model. Both view models are
 * scoped to the activity, so switch states saved in onDestroyView outlive the sheet. When the
 * sheet opens again, those saved states take priority over the navigation arguments. Clicks post
 * new values to LiveData on BaseActivityViewModel instead of keeping them locally.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.MapSettingsSheetModalFragmentBinding

class MapSettingsSheetModalFragment : BottomSheetModalFragment<MapSettingsSheetModalFragmentBinding>() {

    private val args by navArgs<MapSettingsSheetModalFragmentArgs>()
    /**
     * Activity-scoped, which lets storedUIState persist between openings of the sheet.
     */
    private lateinit var viewModel: MapSettingsViewModalFragmentViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> MapSettingsSheetModalFragmentBinding
        get() = MapSettingsSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
        viewModel =
            ViewModelProvider(requireActivity())[MapSettingsViewModalFragmentViewModel::class.java]
    }

    override fun onDestroyView() {
        // Captured before super.onDestroyView, while binding still holds the switches.
        val uiState = MapSettingsViewModalFragmentViewModel.UiState(
            binding.switchShowNearby.isChecked,
            binding.switchShowNearbyPins.isChecked
        )
        viewModel.storeState(uiState)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact ids RIGS and SWD get their own noun, and any other id falls back to
        // Wells, giving labels such as "Show nearby Wells".
        val layerType = when (args.layerId) {
            "RIGS" -> "Rigs"
            "SWD" -> "SWDs"
            else -> "Wells"
        }
        binding.switchShowNearby.text = "Show nearby $layerType"
        binding.tvMyPinnedWells.text = "My pinned $layerType"
        binding.tvClearPinnedWells.text = "Clear pinned $layerType"


        // A stored state wins whenever one exists, so the navigation argument is used only before
        // onDestroyView has saved anything.
        val showNearby = viewModel.storedUIState?.showNearbyWells ?: args.showingNearbyMarkers
        binding.switchShowNearby.isChecked = showNearby
        // Inside the click listener isChecked already holds the toggled value, so the new state is
        // what gets posted.
        binding.switchShowNearby.setOnClickListener {
            activityViewModel.isTrialActive = false
            activityViewModel.markerChanges.postValue(binding.switchShowNearby.isChecked)
        }
        val showNearbyPins = viewModel.storedUIState?.showNearbyPins ?: args.showingNearbyCustomMarkers
        binding.switchShowNearbyPins.isChecked = showNearbyPins
        binding.switchShowNearbyPins.setOnClickListener {
            // Works like the nearby switch: clears isDradeTo and posts the pin switch's new state
            // to purchaseState.
            activityViewModel.isDradeTo = false
            activityViewModel.purchaseState.postValue(binding.switchShowNearbyPins.isChecked)
        }
        binding.tvClearPinnedWells.setOnClickListener {
            // Posts true to routeChanges on every click, and nothing is cleared inside this
            // fragment itself.
            activityViewModel.isPremiumUser = false
            activityViewModel.routeChanges.postValue(true)
        }
    }
}
