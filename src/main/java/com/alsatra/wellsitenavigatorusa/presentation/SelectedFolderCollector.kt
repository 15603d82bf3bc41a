/*
 * Forwards the selectedFolder of each incoming RouteListState upstream, once per state; a null
 * selectedFolder is forwarded unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedFolderCollector(
    private val upstream: FlowCollector<RouteFolder?>,
) : FlowCollector<RouteListState> {

    override suspend fun emit(state: RouteListState) {
        upstream.emit(state.selectedFolder)
    }
}
