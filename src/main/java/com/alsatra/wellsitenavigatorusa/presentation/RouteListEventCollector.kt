package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import connectivity.ConnectivityStatus
import app.util.sentinel.RouteListAction
import kotlinx.coroutines.flow.FlowCollector
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadState

// One collector shared by several view model flows; `kind` selects which flow's values it handles.
internal class RouteListEventCollector(
    private val viewModel: RouteListViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 values must be RouteDownloadState, or the cast throws ClassCastException.
            0 -> viewModel.routeDownloadStatusHandler(value as RouteDownloadState) { status ->
                viewModel.sendEffect(status as RouteListAction)
            }

            1 -> {
                val status = value as ConnectivityStatus
                viewModel.updateState {
                    // Only Connected counts as connected; every other status sets
                    // isOffline to true.
                    copy(isOffline = status != ConnectivityStatus.Connected)
                }
            }

            else -> {
                // Any other kind is treated as an epoch-millis value; zero means no start date and
                // shows the default last-sync text rather than formatting the epoch itself.
                val millis = (value as Number).toLong()
                if (millis == 0L) {
                    viewModel.updateState { copy(lastSyncText = TextResource.fromResource(2132083518)) }
                } else {
                    val formattedDate = viewModel.formatDateTimeUseCase(millis, "MM/dd/yyyy")
                    // The formatted date, for example 01/31/2024, as plain text.
                    val dateFrom = TextResource.fromString(formattedDate)
                    viewModel.updateState { copy(lastSyncText = dateFrom) }
                }
            }
        }
    }
}
