package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepository
import datetime.DateTimeRepository

class GetUpdatedAndDeletedFolderIdsUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * Runs the repository query on the default dispatcher and wraps any thrown error into the
     * returned result, so callers never see an exception. dateTimeRepository is not used here.
     */
    suspend fun getUpdatedAndDeletedFolderIds() = dispatcherProvider.runCatchingOnDefault {
        routeFolderRepository.getUpdatedAndDeletedFolderIds()
    }
}
