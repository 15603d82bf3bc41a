/*
 * Shows a bottom sheet for a favorite marker picked in chat, with two actions that both end by
 * navigating the chat view model to that marker and closing the sheet. The normal action first
 * makes sure the marker's gates are stored, then runs the layer check. The show-only action runs
 * the layer check directly. The click handlers only start work in the activity-scoped view models,
 * and the observers registered in onViewCreated carry the flow on. It then moves through layer
 * selection and location lookup to goToLocation, using the two flags set at click time.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import app.databinding.ChatFavoriteClickedFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesViewModel

class ChatFavoriteClickedFragment :
    BottomSheetModalFragment<ChatFavoriteClickedFragmentBinding>() {

    private lateinit var viewModel: ChatViewModel
    private lateinit var favoritesViewModel: FavoritesViewModel
    /**
     * Read from the fragment arguments in onCreate, before any view exists, and used by every
     * handler afterwards.
     */
    private lateinit var marker: FavoriteNormalData
    /**
     * Set on each click and read later inside asynchronous callbacks, so they record which card
     * started the current flow.
     */
    private var onlyShow = false
    private var showAsNormal = false




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMarkerData()

        // Both view models come from the activity, so their state and callbacks are shared with
        // other screens hosted by the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        favoritesViewModel = ViewModelProvider(requireActivity()).get(FavoritesViewModel::class.java)
    }

    private fun getMarkerData() {
        // Throws if the fragment has no arguments or if "marker" is missing or of another type.
        marker = requireArguments().get("marker") as FavoriteNormalData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        layerLabel.text = getString(R.string.chat_layer_normal_title, marker.layerId)
        normalValue.text = getString(R.string.chat_layer_normal_subtitle, marker.layerId)

        normalCard.setOnClickListener {
            onNormalClick()
        }

        showOnlyCard.setOnClickListener {
            onShowOnlyClick()
        }

        setupObservers()
    }

    private fun showLayerNotDownloadedError() {
        val message = getString(R.string.layer_not_downloaded)
        val context: Context = requireActivity()
        // The toast is posted on the main executor, which is only available from API 28; older
        // devices show it directly.
        if (Build.VERSION.SDK_INT >= 28) {
            context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        // Closes the sheet after the toast is posted, so a failed check ends the flow.
        findNavController().popBackStack()
    }
    private fun showFavoriteNotFoundError() {
        val message = getString(R.string.favorite_not_found)
        val context: Context = requireActivity()
        if (Build.VERSION.SDK_INT >= 28) {
            context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        findNavController().popBackStack()
    }

    private fun onNormalClick() {
        // The normal path starts with the entrance check, whose result reaches onLayersLoaded
        // through entranceExistState.
        onlyShow = false
        showAsNormal = true
        viewModel.checkIfEntranceExist(marker.id, marker.gates)
    }

    private fun onShowOnlyClick() {
        // Show-only skips the entrance step and goes straight to the layer check.
        onlyShow = true
        showAsNormal = false
        checkIfLayerExist()
    }

    private fun setupObservers() {
        viewModel.layerExistState.observe(viewLifecycleOwner) { onSelectedLayerReady(it) }
        viewModel.entranceExistState.observe(viewLifecycleOwner) { onLayersLoaded(it) }
        // Any errorState emission ends the flow by navigating to the marker, whatever the pair
        // holds.
        viewModel.errorState.observe(viewLifecycleOwner) { onLocationReady(it?.second == true) }
    }

    /**
     * Handler for layerExistState, despite its parameter name. When the layer is missing, it shows
     * the not-downloaded error. When it is already the stored selection, it goes straight to the
     * location lookup. Otherwise it only selects the layer, so the lookup waits for a later
     * layerExistState emission.
     */
    private fun onSelectedLayerReady(isEntranceExist: Boolean) {
        if (!isEntranceExist) {
            showLayerNotDownloadedError()
        } else {
            val selectedLayer = getSelectedLayer()
            if (selectedLayer != marker.layerId) {
                // A null layerId is stored as "". Example: the stored layer is "" and layerId is
                // null, so null != "" and setSelectedLayer("") is called instead of the lookup.
                setSelectedLayer(marker.layerId ?: "")
            } else {
                getLocation(marker.id)
            }
        }
    }

    private fun onLocationReady(isLocationExist: Boolean) {
        // Example: after a show-only click, onlyShow is true, so the marker is opened with
        // showMarkerInfo false.
        goToLocation(marker.id, !onlyShow)
    }

    private fun onLayersLoaded(layerListResult: Pair<Boolean, Pair<String, ArrayList<GateData>?>>) {
        val containsEntrance = layerListResult.first
        if (containsEntrance.not()) {
            // The gate list carried back in the result is inserted only when the entrance is
            // absent. The layer check below runs in both cases.
            viewModel.insertEntrance(layerListResult.second.second)
        }
        checkIfLayerExist()
    }

    private fun checkIfLayerExist() {
        viewModel.checkIfLayerExist(marker.layerId ?: "")
    }

    private fun setSelectedLayer(layerId: String) {
        viewModel.setSelectedLayer(layerId)
    }

    private fun getLocation(markerId: String) {
        viewModel.getLocationFromId(markerId) { location ->
            if (location == null) {
                // With no location but a non-empty id, the code still navigates. Only an empty id
                // shows the not-found error.
                if (markerId.isNotEmpty()) {
                    goToLocation(markerId, true, showAsNormal)
                } else {
                    showFavoriteNotFoundError()
                }
            } else {
                // The callback's three values are ignored, and navigation waits only for the
                // favorite lookup to answer.
                favoritesViewModel.markerIsFavorite(marker.id) { _, _, _ ->
                    goToLocation(marker.id, true, showAsNormal)
                }
            }
        }
    }

    private fun getSelectedLayer(): String {
        // A missing or null USER_LAYER value becomes "", so this never returns null.
        return PreferenceHelper.getValue(
            PreferenceHelper.Key.USER_LAYER,
            default = ""
        ) ?: ""
    }

    private fun goToLocation(location: String, onlyShowResult: Boolean, isNormal: Boolean = true) {
        viewModel.navigateToCustomMarker(location, isMarkerFav = isNormal, showMarkerInfo = onlyShowResult)
        // Every successful path closes the sheet right after asking the view model to navigate.
        findNavController().popBackStack()
    }

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ChatFavoriteClickedFragmentBinding
        get() = ChatFavoriteClickedFragmentBinding::inflate
}
