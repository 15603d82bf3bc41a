package com.alsatra.wellsitenavigatorusa.presentation.chat

import androidx.recyclerview.widget.f0_2
import app.databinding.ChatBinding

class ChatAutoScrollObserver(
    val fragment: ChatFragment,
    val binding: ChatBinding
) : f0_2() {

    override fun b() {
        // no-op
    }


    /**
     * When uploadState has no value yet, the list counts as showing its last row, so new items
     * scroll into view.
     */
    override fun d(positionStart: Int, itemCount: Int) {
        val isLastPositionVisible = fragment.viewModel.uploadState.value ?: true
        if (isLastPositionVisible) {
            // Scrolls to the first inserted position, not the last, so a multi-item insert shows
            // its top row.
            binding.recyclerView.scrollToPosition(positionStart)
        }
    }
}
