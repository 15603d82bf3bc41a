/*
 * Draws the category tabs above the route list and reports taps through onTabSelected without
 * changing any state itself, so the caller must pass the new tab back as selectedTab for the
 * highlight to move. The selected index is derived from the tab list and drives both the indicator
 * position and the bold label. With a single tab the row shows only the label, with no indicator,
 * divider or trailing spacer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab

/**
 * Row of category tabs for the route list, followed by a spacer when there is more than one tab.
 * Nothing is shown when [tabs] is empty.
 */
@Composable
fun CategoryTabs(
    onTabSelected: (RouteCategoryTab) -> Unit,
    tabs: List<RouteCategoryTab>,
    selectedTab: RouteCategoryTab,
) {
    // An empty list emits nothing at all, not even the Column.
    if (tabs.isEmpty()) return

    // Index of the selected tab
    val selectedIndex = remember(selectedTab, tabs) {
        // indexOf returns -1 when selectedTab is not in tabs, so then no tab compares equal to the
        // index and none is drawn bold or selected.
        tabs.indexOf(selectedTab)
    }

    Column {
        SecondaryTabRow(
            selectedTabIndex = selectedIndex,
            indicator = {
                if (tabs.size > 1) {
                    // With matchContentSize set and an unspecified width, the underline spans the
                    // label text rather than the whole tab cell.
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(selectedIndex, matchContentSize = true),
                        width = Dp.Unspecified,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            },
            divider = {
                if (tabs.size > 1) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            },
        ) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selectedIndex == index,
                    onClick = {
                        onTabSelected(tab)
                    },
                    modifier = Modifier,
                    text = {
                        Text(
                            text = when (tab) {
                                // The when has no else branch, so it compiles only while these two
                                // cases cover every RouteCategoryTab; a new tab value needs its
                                // own label here.
                                RouteCategoryTab.Company -> stringResource(R.string.route_tab_company)
                                RouteCategoryTab.Recorded -> stringResource(R.string.route_tab_recorded)
                            },
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = if (selectedIndex == index)
                                FontWeight.Bold else FontWeight.Normal
                        )
                    }
                )
            }
        }
        // The gap uses the same more-than-one-tab test as the indicator and divider, so a lone tab
        // sits flush against the content below.
        if (tabs.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
