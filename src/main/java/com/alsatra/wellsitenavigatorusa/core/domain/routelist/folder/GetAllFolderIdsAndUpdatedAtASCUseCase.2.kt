/*
 * Asks the repository for a map from folder id strings to updated-at strings. The call runs
 * through runCatchingOnDefault on the dispatcher provider, and the outcome comes back as an
 * AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepository
import app.util.holder.AppResult

class GetAllFolderIdsAndUpdatedAtASCUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Takes no arguments, so each call reads the full map with no filtering or paging.
     */
    suspend operator fun invoke(): AppResult<Map<String, String>> {
        return dispatcherProvider.runCatchingOnDefault {
            return@runCatchingOnDefault routeFolderRepository.getAllFolderIdsAndUpdatedAtASC()
        }
    }
}
