/*
 * Actions a search result row reports to its click callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.common

enum class SearchResultsCallbackEnum {
    GO_TO, DELETE, PIN, UNPIN
}
