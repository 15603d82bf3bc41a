package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepository
import app.util.holder.AppResult

/**
 * Thin wrapper that moves folder deletion off the caller's thread and turns any thrown error into
 * an AppResult failure instead of propagating it.
 */
class DeleteFoldersUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    // Runs on the default dispatcher; cancellation is rethrown, other exceptions are logged and returned as a failure.
    suspend operator fun invoke(
        folderIds: List<String>
    ): AppResult<Unit> {
        // The repository call happens inside the catching block, so its exceptions end up in the
        // returned result.
        return dispatcherProvider.runCatchingOnDefault {
            return@runCatchingOnDefault routeFolderRepository.deleteFolders(folderIds = folderIds)
        }
    }
}
