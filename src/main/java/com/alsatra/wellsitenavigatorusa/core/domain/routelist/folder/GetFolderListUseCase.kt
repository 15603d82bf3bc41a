package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import androidx.paging.PagingData
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl as RouteFolderRepository
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl as NetworkConnectivityRepository
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder as Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetFolderListUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val networkConnectivityRepository: NetworkConnectivityRepository,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * get the folder list to be displayed on the RouteListScreen
     * @param selectedFolderId The id of the currently selected folder
     * @param searchQuery When not blank, the folders matching this query are returned instead
     */
    suspend operator fun invoke(
        selectedFolderId: Int?, searchQuery: String?,
    ): AppResult<Flow<PagingData<Folder>>> = dispatcherProvider.runCatchingOnDefault {


        // A null, empty or whitespace-only query falls back to the folder listing, so a cleared
        // search box shows the normal folders again.
        val folderFlow = if (searchQuery != null && searchQuery.isNotBlank()) {
            getRouteFolderSearchPagingDataFlow(searchQuery = searchQuery)
        } else {
            // A null selectedFolderId is passed straight through as parentId; the repository
            // decides what a null parent means.
            getRouteFoldersRemotePagingDataFlow(selectedFolderId)
        }
        // flowOn moves upstream paging work onto the io dispatcher, so collecting the flow on the
        // main thread does not block it. Only building the flow is covered by
        // runCatchingOnDefault; errors raised later while collecting are not turned into a failure
        // result.
        return@runCatchingOnDefault AppResult.Success(folderFlow.flowOn(dispatcherProvider.io))
    }

    /**
     * Used when searching, returns the folders matching the query
     */
    private suspend fun getRouteFolderSearchPagingDataFlow(searchQuery: String): Flow<PagingData<Folder>> {
        return routeFolderRepository.getRouteFolderSearchPagingDataFlow(searchQuery = searchQuery)
    }

    /**
     * fetch the files / folders from the remote server
     */
    private suspend fun getRouteFoldersRemotePagingDataFlow(parentId: Int?): Flow<PagingData<Folder>> {
        return routeFolderRepository.getRouteFoldersRemotePagingDataFlow(parentId = parentId)
    }
}
