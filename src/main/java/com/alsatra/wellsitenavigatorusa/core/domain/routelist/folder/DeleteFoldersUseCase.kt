package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl as RouteFolderRepository

class DeleteFoldersUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * delete/unsave folders using the folder ids
     * @param folderIds The folder ids to be deleted/unsaved
     * @return [AppResult.Success] if the route folders was deleted/unsaved successfully
     */
    suspend operator fun invoke(folderIds: List<Int>): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // Any exception thrown by the repository is caught by runCatchingOnDefault, so callers
            // get a failure result instead of a crash. An empty id list is passed through
            // unchanged.
            routeFolderRepository.deleteRouteFolders(folderIds = folderIds)
            AppResult.Success(Unit)
        }


}
