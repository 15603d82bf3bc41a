/*
 * Keeps the view model's uploadState in step with the chat list's scroll position: false while the
 * list can still scroll down and true once it reaches the bottom.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.ViewTreeObserver

class ChatScrollListener(val fragment: ChatFragment) : ViewTreeObserver.OnScrollChangedListener{
    override fun onScrollChanged() {
        fragment.binding?.let {
            // Direction 1: whether the list can still scroll down
            val isScrollable = it.recyclerView.canScrollVertically(1)
            if(isScrollable) {
                // Writes only when the value would change, so observers are not notified on every
                // scroll event; a null value counts as not false and is set to false, while a null
                // at the bottom is left unchanged.
                if (fragment.viewModel.uploadState.value != false) {
                    fragment.viewModel.uploadState.value = false
                }
            } else {
                if (fragment.viewModel.uploadState.value == false) {
                    fragment.viewModel.uploadState.value = true
                }
            }
        }
    }
}
