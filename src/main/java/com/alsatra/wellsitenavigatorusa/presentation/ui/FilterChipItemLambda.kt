/*
 * Turns one CompanyRouteListFilters value into a chip of the route-list filter row. A remembered
 * FilterChipData holds the label, the selected flag and whether a clear icon shows. A folder
 * filter that carries a folder is drawn by FolderFilterChip, which shortens the name to fit, and
 * every other filter becomes a plain FilterChip. A tap reports this chip's own filter through
 * onFilterChanged, and the clear icon calls onClearSelectedFolder.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.FilterChip
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.FilterChipData
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters

@Composable
internal fun FilterChipItem(
    filter: CompanyRouteListFilters,
    currentFilter: CompanyRouteListFilters,
    filterChipsList: List<CompanyRouteListFilters>,
    maxWidth: Dp,
    onFilterChanged: (newFilter: CompanyRouteListFilters) -> Unit,
    onClearSelectedFolder: () -> Unit,
) {
    // Rebuilt only when filter or currentFilter changes; the chip is selected when their ids
    // match, even if the objects differ.
    val data = remember(filter, currentFilter) {
        val text = when (filter) {
            CompanyRouteListFilters.All -> TextResource.fromResource(2132083899)
            CompanyRouteListFilters.Offline -> TextResource.fromResource(2132082800)
            is CompanyRouteListFilters.Folder ->
                if (filter.folder != null) {
                    TextResource.fromString(filter.folder.name)
                } else {
                    // A folder filter without a folder gets a resource label, no clear icon and,
                    // below, a plain chip.
                    TextResource.fromResource(2132083101)
                }
        }
        // Only a chip for an existing folder can be cleared
        val isClearable = when (filter) {
            CompanyRouteListFilters.All, CompanyRouteListFilters.Offline -> false
            is CompanyRouteListFilters.Folder -> filter.folder != null
        }
        FilterChipData(filter.id, text, filter.id == currentFilter.id, isClearable)
    }
    if (filter is CompanyRouteListFilters.Folder && filter.folder != null) {
        FolderFilterChip(
            filterChipsList,
            filter,
            data,
            maxWidth,
            onFilterChanged,
            onClearSelectedFolder
        )
    } else {
        FilterChip(
            modifier = Modifier.padding(vertical = 8.dp),
            filterChipData = data,
            onClick = { onFilterChanged(filter) },
            onClearClick = { onClearSelectedFolder() }
        )
    }
}
