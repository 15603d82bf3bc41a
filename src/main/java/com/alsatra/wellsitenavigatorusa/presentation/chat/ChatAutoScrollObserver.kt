/*
 * Scrolls the chat list to the first newly inserted row when the view model's uploadState is true
 * or not yet set. Full data-set changes are deliberately ignored.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatBinding

class ChatAutoScrollObserver(
    val fragment: ChatFragment,
    val binding: ChatBinding
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // no-op
    }


    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val isLastPositionVisible = fragment.viewModel.uploadState.value ?: true
        if (isLastPositionVisible) {
            binding.recyclerView.scrollToPosition(positionStart)
        }
    }
}
