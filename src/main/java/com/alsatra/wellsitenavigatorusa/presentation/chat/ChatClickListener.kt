/*
 * One click listener serves several ChatFragment buttons, picked by the action code: 0 sends the
 * typed message, 1 scrolls the list to the top and raises the upload flag, and any other code
 * navigates by a fixed action id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class ChatClickListener(
    private val fragment: ChatFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val messageText = fragment.binding?.messageInput?.text.toString().trim()
                // The text is cleared only after it was read and trimmed above, so the message
                // still gets sent.
                fragment.binding?.messageInput?.text?.clear()
                fragment.viewModel.sendMessage(messageText)
            }
            1 -> {
                fragment.binding?.messageList?.smoothScrollToPosition(0)
                fragment.viewModel.uploadState.value = true
            }
            else -> NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(2131427394))
        }
    }
}
