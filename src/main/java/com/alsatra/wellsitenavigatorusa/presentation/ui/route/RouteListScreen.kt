/*
 * Lays out the route list tab: a top section with the last sync label, a search bar whose hint
 * follows the tab and, on the Company tab, a folder chip row, placed above a body chosen from the
 * paging load state. Route pages from routeListFlow are collected into lazy paging items, which
 * drive both the choice of body and RouteList itself. The hoisted listState is shared by
 * rememberIsEditing, the edit-mode reset effect and RouteList. Every user action leaves through a
 * callback, so the screen keeps only remembered derivations of its inputs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.list.LaunchedListEditModeReset
import com.alsatra.wellsitenavigatorusa.core.ui.list.rememberIsEditing
import com.alsatra.wellsitenavigatorusa.core.ui.list.rememberIsLoading
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteSearchBar
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.core.ui.shadow.scrollShadow
import components.BlankRouteOptions
import kotlinx.coroutines.flow.Flow

@Composable
fun RouteListScreen(
    routeListContext: RouteListContext,
    searchQuery: String,
    lastSyncTimestamp: TextResource,
    isRefreshing: Boolean,
    routeListFlow: Flow<PagingData<RouteVO>>,
    activeFolders: List<SelectedCompanyFolderFilter>,
    onSearchQueryChanged: (String) -> Unit,
    onViewOptionsClicked: (RouteVO, ((String) -> Unit)?) -> Unit,
    onClearSearch: () -> Unit,
    listState: LazyListState,
    onFolderClicked: (SelectedCompanyFolderFilter) -> Unit,
    onClearSelectedFolder: () -> Unit,
    onRetry: (RouteVO) -> Unit,
    downloadProgressFlowProvider: (RouteVO) -> Flow<RouteTilesDownloadProgressUpdate>,
    ) {

    // The value is read through by, so each change to it recomposes the screen and flips the
    // shadow flag on the top section.
    val isEditing by rememberIsEditing(listState)

    Column(
        modifier = Modifier.testTag("route_list_content").fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The shadow call starts the modifier chain, and background comes before padding, so the
        // background also covers the 16dp side insets.
        Column(
            modifier = scrollShadow(1, !isEditing)
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 16.dp)
        ) {
            LastSyncLabel(lastSyncTimestamp, isRefreshing)

            // The derived state reads only the tab, which is also the remember key, so a tab
            // change builds a new one. Each branch passes its own hint string id, and the value is
            // turned into text on every composition.
            val searchHint = remember(routeListContext.selectedTab) {
                derivedStateOf {
                    when (routeListContext.selectedTab) {
                        is RouteCategoryTab.Company -> com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, R.string.route_search_hint_company)
                        RouteCategoryTab.Recorded -> com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, R.string.route_search_hint_recorded)
                        else -> com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, R.string.route_search_hint_default)
                    }
                }
            }.value.asString()

            RouteSearchBar(
                query = searchQuery,
                hint = searchHint,
                onQueryChanged = onSearchQueryChanged,
                onClear = onClearSearch,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )

            // The chip row animates in and out as the tab changes to and from Company, and it is
            // given the folders and both folder callbacks.
            AnimatedVisibility(visible = routeListContext.selectedTab is RouteCategoryTab.Company) {
                CompanyRouteCategoryChipRow(
                    routeListContext,
                    activeFolders,
                    onClearSelectedFolder,
                    onFolderClicked
                )
            }
        }

        val lazyPagingItems = routeListFlow.collectAsLazyPagingItems()

        val listFocusManager = LocalFocusManager.current
        // The lambda is remembered per focus manager, so the reset effect gets the same lambda
        // across recompositions.
        val clearFocus = remember(listFocusManager) { { listFocusManager.clearFocus() } }

        // The keys tie the reset to changes in the query or the list context, and its callback
        // clears focus.
        LaunchedListEditModeReset(
            listState = listState,
            pagingItems = lazyPagingItems,
            onReset = clearFocus,
            keys = arrayOf(searchQuery, routeListContext)
        )

        // isEmpty looks only at the type of the refresh load state, not at the item count, which
        // is why the empty branch below checks both.
        val isEmpty = lazyPagingItems.loadState.refresh is androidx.paging.O_2
        val isLoading = rememberIsLoading(lazyPagingItems)
        // Any character counts, so a single space already makes this a search.
        val isSearch = remember(searchQuery) { derivedStateOf { searchQuery.isNotEmpty() } }
        // This is true only on the Recorded tab when isEmpty is false, and it is keyed on both
        // inputs it reads.
        val hasNonTrackingRoutes = remember(routeListContext.selectedTab, isEmpty) {
            derivedStateOf { routeListContext.selectedTab is RouteCategoryTab.Recorded && !isEmpty }
        }

        // Header, placeholder or the route list itself, depending on the list state
        when {
            // The branches run in order, so loading wins over all the others. The header's
            // isEditing argument here is isSearch, so a non-empty query switches the header to its
            // editing title and subtitle.
            isLoading.value -> RouteListHeader(routeListContext, isSearch.value)
            hasNonTrackingRoutes.value -> BlankRouteOptions(Color.g)
            // A finished load with no routes shows the header too, instead of a bare empty list.
            lazyPagingItems.itemCount == 0 && isEmpty -> RouteListHeader(routeListContext, isSearch.value)

            else -> RouteList(
                pagingItems = lazyPagingItems,
                downloadProgressFlowProvider = downloadProgressFlowProvider,
                onViewOptionsClicked = onViewOptionsClicked,
                listState = listState,
                onRetryClicked = onRetry
            )
        }
    }
}
