package com.alsatra.wellsitenavigatorusa.presentation.search

import androidx.lifecycle.Lifecycle
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import helpers.FragmentHelper

/**
 * kind 0 records the first visit to the search screen; any other value scrolls the list to the
 * top.
 */
class SearchScreenTask(private val fragment: SearchFragment, private val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            // Marks the search screen as already visited
            0    -> fragment.run {
                isSearchInputFocused = true
                PreferenceHelper.put(viewModel.sharedPreferences, PreferenceHelper.Key.NOT_FIRST_TIME_IN_SEARCH_SCREEN, true)
            }
            // Scrolls the list back to the top while the screen is resumed
            else -> {
                // Skipped unless the fragment is resumed, so a late post does nothing after the
                // screen is paused.
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) fragment.toolbarBinding?.groupView?.scrollToPosition(0)
            }
        }
    }
}
