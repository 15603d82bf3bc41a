/*
 * Bridges the cached folder list pager to domain folders: getRouteFoldersRemotePagingDataFlow
 * collects its Pager output into this collector, which passes each converted PagingData on to the
 * outer flow's collector.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder

import androidx.paging.PagingData
import androidx.paging.map
import app.cache.local.LocalRouteFolder
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder as Folder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted folders [PagingData] to [delegate] after mapping its items.
 */
class FoldersPagingFlowCollector(
    val delegate: FlowCollector<PagingData<Folder>>,
    val repo: RouteFolderRepositoryImpl,
) : FlowCollector<PagingData<LocalRouteFolder>> {
    /**
     * The map is applied to each page as it is delivered, so cached rows are turned into domain
     * folders by routeFolderMapper only when their page loads.
     */
    override suspend fun emit(value: PagingData<LocalRouteFolder>) =
        delegate.emit(
            value.map(repo.routeFolderMapper::toRouteFolder),
        )
}
