/*
 * Sends folder updates through the concrete repository implementation, which is imported under the
 * interface's name. Folders can be updated by id or as full RouteFolder objects. Both entry points
 * run the repository call inside runCatchingOnDefault and wrap its return value in
 * AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl as RouteFolderRepository
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class UpdateFoldersUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend operator fun invoke(
        folderIds: List<String>
    ): AppResult<Unit> {
        return dispatcherProvider.runCatchingOnDefault {
            return@runCatchingOnDefault AppResult.Success(routeFolderRepository.updateFolders(folderIds = folderIds))
        }
    }

    /**
     * The return type is inferred from runCatchingOnDefault applied to the Success wrapper rather
     * than being declared.
     */
    suspend fun updateFolders(routeFolders: List<RouteFolder>) = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(routeFolderRepository.updateFolders(routeFolders))
    }
}
