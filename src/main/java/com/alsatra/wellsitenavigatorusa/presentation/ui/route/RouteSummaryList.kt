/*
 * Shows paged route summaries in a lazy column, followed by a footer with a retry button. Each
 * loaded row gets its download progress by collecting a flow from downloadProgressFlowProvider for
 * that route's remoteId. It passes the latest value, together with the summary and the options
 * callback, to routeSummaryItem. The footer reports the paging append state to onItemClick each
 * time that state changes. The 80dp bottom padding leaves space below the footer so the last
 * content is not covered.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.button.AppButton
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.Flow

@Composable
fun RouteSummaryList(
    lazyPagingItems: LazyPagingItems<RouteSummary>,
    downloadProgressFlowProvider: (Long?) -> Flow<RouteDownload?>,
    onViewOptionsClicked: (routeSummary: RouteSummary, routeDownload: RouteDownload?) -> Unit,
    listState: LazyListState,
    onItemClick: (LoadState) -> Unit,
) {
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(bottom = 80.dp),
    ) {
        items(count = lazyPagingItems.itemCount) { index ->
            val summary = lazyPagingItems[index]
            // Paging returns null for placeholder slots that are not loaded yet, and those slots
            // render nothing.
            if (summary != null) {
                // Latest download progress of this route, filled by the effect below
                val download = remember {
                    mutableStateOf<RouteDownload?>(null)
                }
                // Keyed on remoteId, so the collection is cancelled and restarted when the id at
                // this slot changes. A null id is passed through to the provider unchanged.
                LaunchedEffect(summary.remoteId) {
                    downloadProgressFlowProvider(summary.remoteId).collect {
                        download.value = it
                    }
                }
                // Recomposes whenever the collected download value changes.
                routeSummaryItem(null, summary, onViewOptionsClicked, download.value)
            }
        }
        item {
            // Runs when the footer first enters composition and again on each append state change.
            // It only runs while the footer is composed.
            LaunchedEffect(lazyPagingItems.loadState.append) {
                onItemClick(lazyPagingItems.loadState.append)
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // retry() asks paging to repeat its failed loads. This button is shown whatever
                // the load state is.
                AppButton(onClick = { lazyPagingItems.retry() }) {
                    Text(text = "Retry")
                }
            }
        }
    }
}
