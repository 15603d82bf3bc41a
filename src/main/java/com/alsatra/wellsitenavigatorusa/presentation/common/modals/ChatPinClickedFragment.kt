/*
 * Shows a bottom sheet for a pin that was tapped in chat and lets the user either save that pin
 * and open it, or just open it. onCreate must run first: it reads the required "marker" argument
 * and takes the ChatViewModel scoped to the host activity. onViewCreated then wires three clicks.
 * "Add to my pins" sends a broadcast carrying the marker and then navigates. "Go to location" only
 * navigates. The drag handle closes the sheet. Both navigating paths pass through goToLocation,
 * which forwards the marker's fields to the view model and then pops this sheet off the back
 * stack.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel
import app.databinding.ChatPinClickedFragmentBinding
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

class ChatPinClickedFragment : BottomSheetModalFragment<ChatPinClickedFragmentBinding>() {
    /**
     * Filled in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var marker: MarkerData
    /**
     * Obtained with the activity as owner, so it is the same instance any other fragment of that
     * activity gets for ChatViewModel.
     */
    private lateinit var viewModel: ChatViewModel

    private fun getMarkerData() {
        // A missing key gives null, and the cast to the non-null MarkerData then throws, so
        // showing this sheet without a marker crashes in onCreate.
        marker = requireArguments().get("marker") as MarkerData
    }

    private fun goToLocation(
        markerId: String,
        markerName: String,
        lat: Double,
        lng: Double,
        color: String
    ) {
        // The request goes to the shared view model before the sheet closes, so it still outlives
        // this fragment.
        viewModel.navigateToCustomMarker(markerId, markerName, lat, lng, color)
        // Removes this sheet from the navigation back stack.
        FragmentNavigation.findNavController(this).popBackStack()
    }

    override val bindingProvider: (
        (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ChatPinClickedFragmentBinding) =
        ChatPinClickedFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMarkerData()

        // Requires the fragment to be attached; requireActivity throws otherwise.
        viewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        chatPinAddToMyPins.setOnClickListener {
            // Ask the app to save this pin, then open it on the map
            val intent = Intent("BROADCAST_PIN_ADD_TO_MY_PINS")
            // The extra uses the same string as the action, so receivers read the marker under
            // that key.
            intent.putExtra("BROADCAST_PIN_ADD_TO_MY_PINS", marker)
            // When the fragment is detached, activity is null and no broadcast is sent, but
            // navigation below still runs.
            activity?.let { activity -> activity.sendBroadcast(intent) }

            // Runs after the broadcast has been sent.
            goToLocation(
                marker.id,
                marker.name,
                marker.lat,
                marker.lng,
                marker.color
            )
        }
        goToLocationChatMessage.setOnClickListener {
            goToLocation(
                marker.id,
                marker.name,
                marker.lat,
                marker.lng,
                marker.color
            )
        }
        // Closes the sheet without navigating.
        bottomSheetDragHandle.setOnClickListener {
            dismiss()
        }
    }
}
