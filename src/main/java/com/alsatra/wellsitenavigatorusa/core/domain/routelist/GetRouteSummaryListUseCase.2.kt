/*
 * Picks which paged flow of route summaries to return, based on the list context, whether a search
 * query is given, and the connectivity status. invoke switches on the context type and calls one
 * of two helpers with the filter query, plus the folder id for folder contexts. Each helper reads
 * connectivity once and then chooses one of four repository sources: remote or local, each with or
 * without a search filter. Every branch asks the repository for its own paging config. Offline
 * searches collapse whitespace in the query first, while online searches pass it unchanged.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import androidx.paging.PagingData
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepository
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import kotlinx.coroutines.flow.Flow
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import routelist.model.RouteSummaryListContext
import connectivity.ConnectedStatus

class GetRouteSummaryListUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val networkConnectivityRepository: NetworkConnectivityRepository,
   private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(
        routeSummaryListContext: RouteSummaryListContext
    ): AppResult<Flow<PagingData<RouteSummary>>> {
        // The selection runs inside runCatchingOnDefault with the injected dispatcher provider,
        // and the AppResult from that call is what invoke returns.
        return runCatchingOnDefault(dispatcherProvider) {
             // The when is the lambda's value and has no else branch, so it relies on these two
             // types covering every context; a new context type needs its own branch here.
             when (routeSummaryListContext){
                is RouteSummaryListContext.AllCompanyCustomer                 -> {
                    getAllCompanyRouteSummaryList(
                        searchQuery = routeSummaryListContext.filterQuery
                    )
                }
                is RouteSummaryListContext.CompanyCustomerRouteFolderContext -> {
                    getCompanyRouteSummaryListForFolderId(
                        folderId = routeSummaryListContext.routeFolderId,
                        searchQuery = routeSummaryListContext.filterQuery
                    )
                }
            }
        }

    }


     /**
      * Only null means no search. An empty or blank string is not null, so it still takes the
      * search path with a filter.
      */
     suspend fun getAllCompanyRouteSummaryList(
        searchQuery: String?,
    ): Flow<PagingData<RouteSummary>> {
        // Connectivity is read once per call, and only an exact ConnectedStatus counts as online.
        // The chosen flow keeps its source even if connectivity changes while it is collected.
        val isNetworkAvailable =
            networkConnectivityRepository.getConnectivityStatus() == ConnectedStatus
        // Online requests page from the remote source, offline ones from the local store
        return if (searchQuery != null) {
            if (isNetworkAvailable) {
                routeListRepository.getRemoteRouteSummaryListWithSearchFilter(
                    routeListRepository.createPagingConfig(),
                    searchQuery
                )
            } else {
                // Only the offline search collapses whitespace. For example, the query "north
                // pad" is collapsed before the local lookup but sent to the remote source as
                // given.
                val collapsedSearchQuery = routeListRepository.collapseWhitespace(searchQuery)
                val localRouteSummary =
                    routeListRepository.getLocalRouteSummaryListWithSearchFilter(
                        config = routeListRepository.createPagingConfig(),
                        filterQuery = collapsedSearchQuery
                    )

                localRouteSummary
            }

        } else {
            if (isNetworkAvailable) {
                routeListRepository.getRemoteRouteListPagingFlow(
                    routeListRepository.createPagingConfig()
                )
            } else {
                val localRouteSummaryList = routeListRepository.getLocalRouteSummaryList(
                    config = routeListRepository.createPagingConfig()
                )
                localRouteSummaryList
            }
        }
    }

    /**
     * Follows the same decision tree as the all-company helper, but every source is also limited
     * to folderId.
     */
    suspend fun getCompanyRouteSummaryListForFolderId(
        folderId:Long,
        searchQuery: String?
    ): Flow<PagingData<RouteSummary>> {
        val isNetworkAvailable =
            networkConnectivityRepository.getConnectivityStatus() == ConnectedStatus

        return if (searchQuery != null) {
            if (isNetworkAvailable) {
                // Config, folder id and the raw query are passed by position in that order, so the
                // argument order must match the repository signature.
                routeListRepository.getRemoteRouteListWithSearchFilterPaged(
                    routeListRepository.createPagingConfig(),
                    folderId,searchQuery
                )
            } else {

                // Same offline query normalisation as the all-company search, applied before the
                // folder-scoped local filter.
                val collapsedSearchQuery = routeListRepository.collapseWhitespace(searchQuery)
                val localRouteSummary =
                    routeListRepository.getLocalRouteSummaryListWithFolderIdAndSearchFilter(
                        config = routeListRepository.createPagingConfig(),
                        folderId =folderId,
                        filterQuery = collapsedSearchQuery
                    )

                localRouteSummary
            }

        }
        else {
            // With no query, this branch chooses between the unfiltered remote folder flow and the
            // local folder list.
            if (isNetworkAvailable) {
                routeListRepository.getRemoteRouteListFlowCallableWithFolderId(
                    routeListRepository.createPagingConfig(),
                    folderId
                )

            } else {
                val localRouteSummary = routeListRepository.getLocalRouteSummaryListWithFolderId(
                    config = routeListRepository.createPagingConfig(),
                    folderId = folderId
                )
                localRouteSummary
            }
        }
    }


}
