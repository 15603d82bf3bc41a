/*
 * Turns search-result row actions into fragment and view model calls. Each call gets the row's
 * item and an enum, and the enum picks select, delete, pin or unpin.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum

/**
 * Because this implements the function type, an instance can be passed wherever a lambda taking
 * these two arguments is expected.
 */
class SearchResultsCallback(private val fragment: SearchFragment) : (SearchListable, SearchResultsCallbackEnum) -> Unit {

    override fun invoke(searchListable: SearchListable, callbackEnum: SearchResultsCallbackEnum) {
        fragment.run {
            when (callbackEnum) {
                SearchResultsCallbackEnum.GO_TO    -> viewModel.select(searchListable)
                SearchResultsCallbackEnum.DELETE   -> {
                    viewModel.deleteFromRecents(searchListable.id)
                    // After a recent is deleted, the search input is cleared. Each ?. step does
                    // nothing if the toolbar binding or one of its parts is null.
                    toolbarBinding?.rightHolder?.binding?.searchInput?.setText(null)
                }
                // Pinning and unpinning use the stored user id and user layer
                SearchResultsCallbackEnum.PIN -> viewModel.pinMarker(searchListable.id)
                SearchResultsCallbackEnum.UNPIN -> viewModel.unpinMarker(searchListable.id)
            }
        }
    }
}
