package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepository

class UpdateFoldersUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * Passes the whole list to the repository in one call on the default dispatcher; a thrown
     * error comes back as a failed result instead of propagating.
     */
    suspend fun updateFolders(routeFolders: List<RouteFolder>) = dispatcherProvider.runCatchingOnDefault {
        routeFolderRepository.updateFolders(routeFolders)
    }
}
