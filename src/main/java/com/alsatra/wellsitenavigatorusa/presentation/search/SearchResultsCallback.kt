package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum

/**
 * Dispatches a search list row action to the fragment's view model; every enum value has a branch,
 * so adding one breaks this when.
 */
class SearchResultsCallback(private val fragment: SearchFragment) : (SearchListable, SearchResultsCallbackEnum) -> Unit {

    override fun invoke(searchListable: SearchListable, callbackEnum: SearchResultsCallbackEnum) {
        fragment.run {
            when (callbackEnum) {
                SearchResultsCallbackEnum.SEARCH    -> viewModel.select(searchListable)
                SearchResultsCallbackEnum.REC_DEL   -> {
                    // Removing a recent entry also clears the search input text.
                    viewModel.deleteFromRecents(searchListable.id)
                    toolbarBinding?.searchToolbar?.binding?.searchInput?.setText(null)
                }
                // Pinning and unpinning use the stored user id and user layer
                SearchResultsCallbackEnum.PIN_CLICK -> viewModel.pinMarker(searchListable.id)
                SearchResultsCallbackEnum.PIN_UNCLICK -> viewModel.unpinMarker(searchListable.id)
            }
        }
    }
}
