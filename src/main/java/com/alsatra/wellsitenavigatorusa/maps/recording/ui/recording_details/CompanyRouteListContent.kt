/*
 * Returns a composable that lays out company routes in a lazy column with 12 dp between rows. It
 * uses the caller's LazyListState, so the caller owns the scroll position.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import layout.ContentSpacing

private fun <T> CompanyRouteListContent(
    listState: LazyListState,
    routes: List<T>,
    filters: CompanyRouteListFilters,
    onRouteClick: (T) -> Unit,
    onLoadMore: () -> Unit,
): @Composable (ContentSpacing) -> Unit = { spacing ->
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Routes, filters, both callbacks and the spacing given when the composable is invoked all
        // go to companyRouteListItems, which adds the rows.
        companyRouteListItems(routes, filters, spacing, onRouteClick, onLoadMore)
    }
}
