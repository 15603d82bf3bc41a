/*
 * Picks the paged route summary stream for a list context. The category, and for company routes
 * its filter, chooses the repository query. Connectivity then decides between a remote-mediated
 * source and downloaded routes only. invoke branches on the context, and the two private helpers
 * check connectivity once per call. The chosen Flow is returned wrapped in AppResult and set to
 * run upstream on the default dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import androidx.paging.PagingData
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl as NetworkConnectivityRepository
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import routelist.model.AllRoutesFilter
import routelist.model.Company2
import routelist.model.FolderRouteFilter
import routelist.model.OfflineRoutesFilter
import routelist.model.RecordedRouteListFilter
import routelist.model.RouteSummaryListContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import connectivity.ConnectivityStatus

class GetRouteSummaryListUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val networkConnectivityRepository: NetworkConnectivityRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Both whens are used as expressions with no else branch, so adding a category or filter
     * subtype stops compilation here until it gets a branch.
     */
    suspend operator fun invoke(context: RouteSummaryListContext): AppResult<Flow<PagingData<RouteSummary>>> {
        return dispatcherProvider.runCatchingOnDefault {
            val routePagedFlow = when (val category = context.category) {
                is Company2 -> {
                    when (val filter = category.filter) {
                        AllRoutesFilter -> getAllCompanyRouteSummaryList(context.searchQuery)
                        is FolderRouteFilter -> getCompanyRouteSummaryListForFolderId(
                            filter.folderId,
                            context.searchQuery
                        )

                        // The offline filter always reads downloaded company routes, with no
                        // connectivity check.
                        OfflineRoutesFilter -> routeListRepository.getDownloadedCompanyRoutesFlow(
                            searchQuery = context.searchQuery
                        )
                    }
                }

                // Recorded routes also skip the connectivity check and pass only the search query.
                RecordedRouteListFilter -> {
                    routeListRepository.getRecordedRoutesFlow(searchQuery = context.searchQuery)
                }
            }
            // flowOn moves the upstream paging work onto the default dispatcher, while the
            // collector keeps its own context.
            AppResult.Success(routePagedFlow.flowOn(dispatcherProvider.default))
        }
    }

    private suspend fun getAllCompanyRouteSummaryList(
        searchQuery: String?
    ): Flow<PagingData<RouteSummary>> {
        return with(networkConnectivityRepository) {
            // Connectivity is sampled once, when the flow is built, so a later change in network
            // status does not switch the returned flow between remote-mediated and downloaded
            // data.
            return if (getConnectivityStatus() == ConnectivityStatus.Connected) {
                routeListRepository.getCompanyRoutesWithRemoteMediator(searchQuery)
            } else {
                routeListRepository.getAllDownloadedRoutes(
                    searchQuery = searchQuery
                )
            }
        }
    }

    private suspend fun getCompanyRouteSummaryListForFolderId(
        folderId: Long,
        searchQuery: String?
    ): Flow<PagingData<RouteSummary>> {
        return with(networkConnectivityRepository) {
            // This is the same online and offline split as above, but limited to the given folder
            // id, which is forwarded to whichever repository query is chosen.
            return if (getConnectivityStatus() == ConnectivityStatus.Connected) {
                routeListRepository.getCompanyRoutesForFolderIdWithRemoteMediator(
                    folderId = folderId,
                    searchQuery = searchQuery
                )
            } else {
                routeListRepository.getDownloadedRoutesForFolderId(
                    folderId = folderId,
                    searchQuery = searchQuery
                )
            }
        }
    }
}
