/*
 * Adds up the widths of the All and Offline chips in a filter list so FolderFilterChip can
 * subtract them from the row width; folder entries add nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters

// Total width taken by the fixed "All" and "Offline" chips.
internal class FilterChipsWidthCalculator(
    private val filterChips: List<CompanyRouteListFilters>,
    private val density: Density,
    private val allWidth: Int,
    private val offlineWidth: Int
) : () -> Dp {
    override fun invoke(): Dp {
        var totalContentWidth = 0.dp
        filterChips.forEach { filter ->
            when (filter) {
                CompanyRouteListFilters.All -> {
                    // Measured text pixels become dp, plus a fixed 32.dp; at density 2, 60px and
                    // 100px give 62.dp and 82.dp, 144.dp together.
                    totalContentWidth = density.run { allWidth.toDp() } + 32.dp + totalContentWidth
                }

                CompanyRouteListFilters.Offline -> {
                    totalContentWidth = density.run { offlineWidth.toDp() } + 32.dp + totalContentWidth
                }

                is CompanyRouteListFilters.Folder -> Unit
            }
        }
        return totalContentWidth
    }
}
