package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData

/**
 * Opens the sheet of a pin shared in the chat (chatPinClickedFragment), which reads it under
 * "marker".
 */
data class ActionChatFragmentToChatMarkerClicked(val marker: MarkerData) : NavDirections {
    override val actionId: Int = R.id.chatPinClickedFragment
    override val arguments: Bundle
        get() = bundleOf("marker" to marker)
}
