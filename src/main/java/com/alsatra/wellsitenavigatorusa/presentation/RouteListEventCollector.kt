package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import connectivity.ConnectivityStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.FlowCollector

// One collector shared by several view model flows; `kind` selects which flow's values it handles.
internal class RouteListEventCollector(
    private val viewModel: RouteListViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 values must be RouteDownload, or the cast throws ClassCastException.
            0 -> viewModel.routeDownloadStatusHandler.handle(
                event = value as RouteDownload,
                failureObserver = { failure -> viewModel.onDownloadFailure(failure) },
            )

            1 -> {
                val status = value as ConnectivityStatus
                viewModel.updateState {
                    // Only Connected counts as connected; every other status sets
                    // isDeviceConnected to false.
                    copy(isDeviceConnected = status == ConnectivityStatus.Connected)
                }
            }

            else -> {
                // Any other kind is treated as an epoch-millis value; zero means no start date and
                // clears dateFrom rather than formatting the epoch itself.
                val millis = (value as Number).toLong()
                if (millis == 0L) {
                    viewModel.updateState { copy(dateFrom = null) }
                } else {
                    val formattedDate = viewModel.formatDateTimeUseCase(millis, "MM/dd/yyyy")
                    val simpleDate = TextResource.simple(formattedDate)
                    // Wraps the formatted date, for example 01/31/2024, in a built resource with
                    // an empty base.
                    val dateFrom = TextResource.build("") { append(simpleDate) }
                    viewModel.updateState { copy(dateFrom = dateFrom) }
                }
            }
        }
    }
}
