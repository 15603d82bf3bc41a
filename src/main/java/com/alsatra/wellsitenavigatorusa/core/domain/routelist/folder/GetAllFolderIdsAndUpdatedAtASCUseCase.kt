/*
 * Fetches every folder id with its updated_at, in the repository's ascending order, and wraps the
 * list in an AppResult for the caller.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl as RouteFolderRepository
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.FolderIdAndUpdatedAt

/**
 * retrieve all folder ids and their updated_at in ascending order
 */
class GetAllFolderIdsAndUpdatedAtASCUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * The repository call runs inside dispatcherProvider.runCatchingOnDefault, and that call's
     * AppResult is returned as is.
     */
    suspend operator fun invoke(): AppResult<List<FolderIdAndUpdatedAt>> = dispatcherProvider.runCatchingOnDefault {
         // Sorting is left to the repository; this class never reorders the list.
         val folders =
             routeFolderRepository.getAllFolderIdsAndUpdatedAtASC()
        // An empty list is still wrapped in Success, because there is no empty check.
        AppResult.Success(folders)
    }
}
