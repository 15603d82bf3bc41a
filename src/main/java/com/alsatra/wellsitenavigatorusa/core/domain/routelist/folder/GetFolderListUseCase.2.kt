/*
 * Builds a paged stream of folder list items. A non-empty query selects the search path; otherwise
 * the folder path is used. Within each path, connectivity picks a source: connected calls get a
 * Pager over a remote paging source, and offline calls get a repository-built cached or local
 * flow. Page size is read from remote config on every call. The whole selection runs inside
 * runCatchingOnDefault, so the caller receives an AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepository
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.FolderListSupplier
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.FolderSearchSourceFactory
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepository
import connectivity.ConnectedStatus
import app.util.holder.AppResult
import kotlinx.coroutines.flow.Flow

class GetFolderListUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val networkConnectivityRepository: NetworkConnectivityRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Any non-empty query takes precedence and folderId is ignored. A null folderId is passed
     * through unchanged to the browse sources.
     */
    suspend operator fun invoke(
        folderId: Int?,
        query: String
    ): AppResult<Flow<PagingData<RouteFolderListItem>>> {
        return dispatcherProvider.runCatchingOnDefault {
            // Only an exactly empty string browses; a query of a single space is non-empty and
            // goes to search.
            if (query.isNotEmpty()) {
                getRouteFolderSearchPagingDataFlow(query = query)
            } else {
                getRouteFoldersRemotePagingDataFlow(folderId = folderId)
            }
        }
    }

    private suspend fun getRouteFoldersRemotePagingDataFlow(
        folderId: Int?
    ): Flow<PagingData<RouteFolderListItem>> {
        // Connectivity is sampled once, at invoke time. The returned flow keeps its source even if
        // the network state changes later, so a new source needs a new call.
        return if (networkConnectivityRepository.getConnectivityStatus() == ConnectedStatus) {
            // Larger initial load while connected
            val pageSize = routeFolderRepository.remoteConfig.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
            // The factory lambda creates a fresh supplier for each paging generation, because
            // Paging cannot reuse a PagingSource after it is invalidated. For example, with a
            // remote page size of 20, the first load requests 40 and later loads request 20.
            Pager(
                config = PagingConfig(
                    pageSize = pageSize,
                    initialLoadSize = pageSize * 2
                ),
                pagingSourceFactory = {
                    FolderListSupplier(
                        folderId = folderId,
                        routeFolderRepository = routeFolderRepository
                    )
                }
            ).flow
        } else {
            // Offline, the initial load equals the page size, so with a page size of 20 both the
            // first and later loads are 20.
            val pageSize = routeFolderRepository.remoteConfig.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
            routeFolderRepository.getCacheFolderList(
                folderId = folderId,
                config = PagingConfig(
                    pageSize = pageSize,
                    initialLoadSize = pageSize
                )
            )
        }
    }

    private suspend fun getRouteFolderSearchPagingDataFlow(
        query: String
    ): Flow<PagingData<RouteFolderListItem>> {
        return if (networkConnectivityRepository.getConnectivityStatus() == ConnectedStatus) {
            // Larger initial load while connected
            val pageSize = routeFolderRepository.remoteConfig.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
            // Mirrors the browse branch: a new search source per generation and a doubled initial
            // load.
            Pager(
                config = PagingConfig(
                    pageSize = pageSize,
                    initialLoadSize = pageSize * 2
                ),
                pagingSourceFactory = {
                    FolderSearchSourceFactory(
                        routeFolderRepository = routeFolderRepository,
                        query = query
                    )
                }
            ).flow
        } else {
            val pageSize = routeFolderRepository.remoteConfig.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
            // Offline search is delegated to the repository's local search with an undoubled
            // initial load.
            routeFolderRepository.getLocalSearchFolderList(
                query = query,
                config = PagingConfig(
                    pageSize = pageSize,
                    initialLoadSize = pageSize
                )
            )
        }
    }
}
