/*
 * Draws the horizontal filter row and fits the folder chip beside the fixed chips.
 * RouteListFilterChips gets the row width from MaxWidthBox, passes it to FilterChipItem for each
 * entry and scrolls to the current filter's chip. FolderFilterChip measures the All and Offline
 * labels and lets FilterChipsWidthCalculator sum them. It then derives the width left and cuts a
 * long folder name to fit it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.FilterChip
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.FilterChipData
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.MaxWidthBox

@Composable
fun FolderFilterChip(
    filterChipsList: List<CompanyRouteListFilters>,
    filterItem: CompanyRouteListFilters.Folder,
    filterChipData: FilterChipData,
    maxWidth: Dp,
    onFilterChanged: (CompanyRouteListFilters) -> Unit,
    onClearSelectedFolder: () -> Unit
) {
    val routeFolder = filterItem.folder ?: return
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val density = LocalDensity.current
    // Same resource ids FilterChipItem uses for the All and Offline labels, measured without a
    // width limit in this text style.
    val allText = stringResource(2132083899)
    val offlineText = stringResource(2132082800)
    val allTextWidth = remember(allText, textStyle) {
        textMeasurer.measure(allText, textStyle, constraints = Constraints(maxWidth = Int.MAX_VALUE)).size.width
    }
    val offlineTextWidth = remember(offlineText, textStyle) {
        textMeasurer.measure(offlineText, textStyle, constraints = Constraints(maxWidth = Int.MAX_VALUE)).size.width
    }
    // The calculator reads no Compose state, so the value is computed once per set of remember
    // keys.
    val filtersWidth = remember(filterChipsList, allTextWidth, offlineTextWidth) {
        derivedStateOf(FilterChipsWidthCalculator(filterChipsList, density, allTextWidth, offlineTextWidth))
    }
    // Feeds the budget below: maxWidth 360.dp with 144.dp of fixed chips leaves 360 - (144 + 16 +
    // 8 + 20 + 16) = 156.dp, while 250.dp leaves 46.dp, raised to 100.dp.
    val horizontalPadding = 16.dp
    val chipPadding = 8.dp
    // Width left for the folder chip, but never less than 100.dp
    val availableWidth = maxOf(
        maxWidth - (filtersWidth.value + horizontalPadding + chipPadding + 20.dp + horizontalPadding),
        100.dp
    )
    val folderName = routeFolder.name.trim()
    val nameTextMeasurer = rememberTextMeasurer()
    val nameDensity = LocalDensity.current
    // Names of at most 15 characters, and longer names that fit, stay whole after trimming; only a
    // longer, overflowing name is cut and ends in an ellipsis.
    val displayName = remember(folderName, availableWidth, textStyle, "\u2026") {
        val maxWidthPx = nameDensity.run { availableWidth.toPx() }.toInt()
        var result = folderName
        if (folderName.length > 15) {
            val constraints = Constraints(maxWidth = Int.MAX_VALUE)
            if (nameTextMeasurer.measure(folderName, textStyle, constraints = constraints).size.width > maxWidthPx) {
                // The ellipsis width is reserved first so prefix plus ellipsis stays within
                // budget.
                val availablePx = maxWidthPx -
                    nameTextMeasurer.measure("\u2026", textStyle, constraints = constraints).size.width
                // Binary search for the longest prefix that still fits
                var low = 0
                var high = folderName.length
                var fitting = ""
                // Relies on width growing with prefix length; fitting holds the longest prefix
                // measured to fit, or stays empty if none does.
                while (low <= high) {
                    val mid = (low + high) / 2
                    val candidate = folderName.substring(0, mid)
                    if (nameTextMeasurer.measure(candidate, textStyle, constraints = constraints).size.width <= availablePx) {
                        fitting = candidate
                        low = mid + 1
                    } else {
                        high = mid - 1
                    }
                }
                // Keeps at least 15 characters even past availableWidth: a 30-character name whose
                // first 10 fit shows 15 characters and the ellipsis.
                if (fitting.length < 15) {
                    fitting = folderName.substring(0, minOf(15, folderName.length))
                }
                result = fitting + "\u2026"
            }
        }
        result
    }
    // Only the label changes; id, selection and clear flag come from FilterChipItem.
    val folderChipData = remember(displayName, filterChipData) {
        filterChipData.copy(name = TextResource.fromString(displayName))
    }
    FilterChip(
        labelModifier = Modifier.widthIn(min = 66.dp),
        modifier = Modifier.padding(vertical = chipPadding),
        filterChipData = folderChipData,
        onClick = { onFilterChanged(filterItem) },
        onClearClick = { onClearSelectedFolder() }
    )
}

@Composable
fun RouteListFilterChips(
    filterChipsList: List<CompanyRouteListFilters>,
    currentFilter: CompanyRouteListFilters,
    onClearSelectedFolder: () -> Unit,
    modifier: Modifier,
    onFilterChanged: (CompanyRouteListFilters) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // Runs on each currentFilter change and animates to the chip with the same id; an id not in
    // the list gives -1 and no scroll.
    LaunchedEffect(currentFilter) {
        val index = filterChipsList.indexOfFirst { it.id == currentFilter.id }
        if (index >= 0) {
            lazyListState.animateScrollToItem(index)
        }
    }
    // Every chip gets the same maxWidth, the starting point of the folder chip budget.
    MaxWidthBox(modifier) { maxWidth ->
        LazyRow(state = lazyListState) {
            items(filterChipsList) { filter ->
                FilterChipItem(
                    filter,
                    currentFilter,
                    filterChipsList,
                    maxWidth,
                    onFilterChanged,
                    onClearSelectedFolder
                )
            }
        }
    }
}
