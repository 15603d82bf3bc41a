/*
 * Scrolls the filter chip row to the chip for the current filter, and scrolls again each time the
 * filter changes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters

@Composable
private fun RouteFilterChipScroller(
    filterChipsList: List<CompanyRouteListFilters>,
    listState: LazyListState,
    currentFilter: CompanyRouteListFilters
) {
    LaunchedEffect(currentFilter) {
        // Matches by id; if no chip has that id, indexOfFirst gives -1 and nothing scrolls.
        filterChipsList.indexOfFirst { it.id == currentFilter.id }.takeIf { it >= 0 }
            ?.let { index ->
                listState.animateScrollToItem(index)
            }
    }
}
