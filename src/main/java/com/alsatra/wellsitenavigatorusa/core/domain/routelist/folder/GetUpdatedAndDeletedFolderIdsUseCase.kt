package com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl as RouteFolderRepository
import datetime.DateTimeRepository
import folder.UpdatedAndDeletedFolderIds
import java.time.LocalDateTime
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * get list of updated and deleted folder ids
 */
class GetUpdatedAndDeletedFolderIdsUseCase(
    private val routeFolderRepository: RouteFolderRepository,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * get the updated and deleted folder ids
     * by sending the local folder ids and updated_at values to be compared with the remote database
     */
    suspend operator fun invoke(): AppResult<UpdatedAndDeletedFolderIds> =
        dispatcherProvider.runCatchingOnDefault {
            // get local folder id and updated_at
            val localData =
                routeFolderRepository.getAllFolderIdsAndUpdatedAt()

            // Each local updatedAt is converted from its long form to LocalDateTime before being
            // sent, because the repository compares pairs of id and LocalDateTime.
            val localFolders: MutableList<Pair<Long, LocalDateTime>> = mutableListOf()
            localData.forEach { folder ->
                localFolders.add(
                    Pair(
                        folder.id, dateTimeRepository.longToLocalDateTime(folder.updatedAt)
                    )
                )
            }

            // if no local folders, skip the request
            if (localFolders.isEmpty()) {
                // With no local folders there is nothing to compare, so both lists come back empty
                // and no remote request is made.
                return@runCatchingOnDefault AppResult.Success(
                    UpdatedAndDeletedFolderIds(updatedIds = listOf<Long>(), deletedIds = listOf<Long>())
                )
            }

            // Only ids found locally are sent, so the result can report only those folders as
            // updated or deleted; folders that exist only remotely are not reported here.
            val updatedAndDeletedFolderIds =
                routeFolderRepository.getUpdateAndDeletedFolderIds(idsWithUpdatedAt = localFolders)


            return@runCatchingOnDefault AppResult.Success(updatedAndDeletedFolderIds)
        }

    /**
     * Runs the repository query on the default dispatcher and wraps any thrown error into the
     * returned result, so callers never see an exception. dateTimeRepository is not used here.
     */
    suspend fun getUpdatedAndDeletedFolderIds() = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(routeFolderRepository.getUpdatedAndDeletedFolderIds())
    }
}
