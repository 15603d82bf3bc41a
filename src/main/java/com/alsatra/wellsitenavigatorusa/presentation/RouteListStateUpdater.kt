/*
 * Packs one of six fixed state changes into a function value, so an update can be passed around
 * and applied later to any RouteListState.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

// The selector picks which state update this instance applies
class RouteListStateUpdater(val selector: Int) : (RouteListState) -> RouteListState {
    /**
     * Values 0 to 4 pick the cases below. Any other value, negatives included, resets lastSyncText
     * to the same resource as its default.
     */
    override fun invoke(routeListState: RouteListState) =
        when (selector) {
            0 -> routeListState.setDeleteInProgress()
            1 -> routeListState.clearDeleteInProgress()
            2 -> routeListState.hideFolderBottomSheet()
            3 -> routeListState.copy(searchQuery = "")
            4 -> routeListState.copy(folderSearchQuery = "")
            else -> routeListState.copy(lastSyncText = TextResource.fromResource(2132083518))
        }
}
