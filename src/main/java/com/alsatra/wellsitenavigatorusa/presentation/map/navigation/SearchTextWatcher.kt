package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.text.Editable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile

// Mode 0 filters the hazmat profiles of the hazmat sheet, any other mode stores the rating comment.
class SearchTextWatcher(private val target: BottomSheetDialogFragment, private val mode: Int): SimpleTextWatcher {

    private var allProfiles: List<HazmatProfile>? = null

    /**
     * The target cast must match the mode, or a ClassCastException is thrown.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val searchString = s.toString()
                val fragment = target as SelectHazmatSheetModalFragment
                val viewModel = fragment.routeWaypointsViewModel
                val searchLength = searchString.length
                // Filtering starts from the list held before the first query, so deleting characters
                // widens it again; clearing the field reloads it.
                if (searchLength == 0) {
                    // An empty query reloads the full list
                    viewModel.getHazmat()
                } else {
                    viewModel.apply {
                        // Matching ignores case, so "Gas" matches "natural gas"; a null list
                        // yields an empty one.
                        if (allProfiles.isNullOrEmpty()) {
                            allProfiles = hazmatList.value as List<HazmatProfile>?
                        }
                        val items = allProfiles?.filter { it.profileName.lowercase().contains(searchString.lowercase()) } ?: emptyList()
                        hazmatList.value = items
                    }
                }
            }
            else -> {
                val searchString = s.toString()
                val fragment = target as RateRouteSheetModalFragment
                val viewModel = fragment.viewModel
                // Every keystroke overwrites the comment with the full current text.
                viewModel.comment = searchString
            }
        }
    }
}
