package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder

import app.route.api.UpdatedRouteFolderIdsInput
import folder.UpdatedAndDeletedFolderIds
import app.routelist.RouteFolderMapper
import app.cache.RemoteConfigProvider
import datetime.DateTimeRepository
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.network.api.folder.RouteFolderRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.FolderIdAndUpdatedAt
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import androidx.room.util.performSuspending
import app.route.api.PageParams
import app.route.api.RouteFoldersInput
import com.apollographql.apollo.api.Optional
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.RoomRawQuery
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheQueryPagingSource
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore.Companion.collapseWhitespace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Manages route folder data from both remote API ([RouteFolderRemoteSourceImpl]) and
 * local cache ([RouteCacheDao]).
 *
 * @property routeFolderMapper Handles mapping between domain, remote, and local models.
 * @property appPreferences App preferences.
 * @property remoteConfigProvider Provides remote configuration values.
 */
public class RouteFolderRepositoryImpl(
    val routeFolderRemoteSource: RouteFolderRemoteSourceImpl,
    val foldersCacheDao: RouteCacheDao,
    val routeFolderMapper: RouteFolderMapper,
    val appPreferences: PreferenceObserver,
    val remoteConfigProvider: RemoteConfigProvider,
    val dateTimeRepository: DateTimeRepository,
) {

    /**
     * Retrieves all folder IDs and their last updated timestamps.
     *
     * This method queries the local cache to get a list of all route folders,
     * returning their unique IDs and the corresponding timestamp of their last update.
     *
     * @return A list of [FolderIdAndUpdatedAt] objects representing the folder IDs and their last
     * updated dates.
     */
    suspend fun getAllFolderIdsAndUpdatedAt(): List<FolderIdAndUpdatedAt> =
        foldersCacheDao.getAllFolderIdsAndUpdatedAt()
            .map { FolderIdAndUpdatedAt(it.id, it.updatedAt) }

    /**
     * Ascending-order variant of [getAllFolderIdsAndUpdatedAt].
     */
    suspend fun getAllFolderIdsAndUpdatedAtASC(): List<FolderIdAndUpdatedAt> =
        foldersCacheDao.getAllFolderIdsAndUpdatedAtAsc()
            .map { FolderIdAndUpdatedAt(it.id, it.updatedAt) }

    /**
     * Fetches the updated and deleted folder IDs based on the provided list of folder IDs and
     * their corresponding `updatedAt` timestamps.
     *
     * This function calls the remote source (`getUpdatedRouteFolderIds`) to retrieve folder
     * updates and deletions. If the input list of `idsWithUpdatedAt` is empty, the remote source
     * is not called and a [UpdatedAndDeletedFolderIds] object containing empty lists is returned.
     *
     * @param idsWithUpdatedAt A list of pairs, where each pair consists of a folder ID and its
     *                         corresponding [LocalDateTime] `updatedAt` timestamp. This list is used
     *                         to query for changes on the server.
     * @return A [UpdatedAndDeletedFolderIds] object containing a list of updated folder IDs and a
     * list of deleted folder IDs.
     */
    suspend fun getUpdateAndDeletedFolderIds(
        idsWithUpdatedAt: List<Pair<Long, LocalDateTime>>,
    ): UpdatedAndDeletedFolderIds =
        if (idsWithUpdatedAt.isEmpty()) {
            // With nothing to compare there is nothing to report, so an empty list makes no remote
            // call and gives two empty lists.
            UpdatedAndDeletedFolderIds(
                emptyList<Long>(),
                emptyList<Long>(),
            )
        } else {
            // Ids are narrowed with toInt, which keeps only the low 32 bits, so an id above
            // Int.MAX_VALUE reaches the server as a different number. Each timestamp is read as
            // UTC wall-clock time and sent as an ISO instant, for example 2020-01-02T03:04:05
            // becomes "2020-01-02T03:04:05Z". The ids that come back are widened to Long without
            // loss, and the updated and deleted lists stay separate.
            idsWithUpdatedAt.map { (id, dateTime) ->
                UpdatedRouteFolderIdsInput(
                    folderId = id.toInt(),
                    lastUpdatedAt = DateTimeFormatter.ISO_INSTANT.format(
                        dateTime.toInstant(
                            ZoneOffset.UTC,
                        ),
                    ),
                )
            }
                .let { inputs -> routeFolderRemoteSource.getUpdatedRouteFolderIds(inputs) }
                .let { updatedWithDeleted ->
                    UpdatedAndDeletedFolderIds(
                        updatedIds = updatedWithDeleted.folderIds.map { it.toLong() },
                        deletedIds = updatedWithDeleted.deletedFolderIds.map { it.toLong() },
                    )
                }
        }

    /**
     * The no-argument form of [getUpdateAndDeletedFolderIds]: compares every cached folder.
     */
    suspend fun getUpdatedAndDeletedFolderIds(): UpdatedAndDeletedFolderIds =
        getUpdateAndDeletedFolderIds(
            getAllFolderIdsAndUpdatedAt().map { it.id to dateTimeRepository.longToLocalDateTime(it.updatedAt) },
        )

    /** Takes the folders and their route links out of the local cache. */
    suspend fun deleteRouteFolders(folderIds: List<Int>) {
        performSuspending(foldersCacheDao.database, false, true) { connection ->
            folderIds.forEach { folderId ->
                connection.prepare("DELETE FROM LocalRouteToFolderMapping WHERE folderId = ?").use { statement ->
                    statement.bindLong(1, folderId.toLong())
                    statement.step()
                }
                connection.prepare("DELETE FROM LocalRouteFolder WHERE id = ?").use { statement ->
                    statement.bindLong(1, folderId.toLong())
                    statement.step()
                }
            }
        }
    }

    /** Fetches the given folders from the server and stores them in the local cache. */
    suspend fun updateFolders(folderIds: List<String>) {
        val userId = appPreferences.getSyncVersion() ?: return
        val ids = folderIds.map { it.toInt() }
        val remoteFolders = routeFolderRemoteSource.getRouteFolderList(
            RouteFoldersInput(
                userId = userId,
                pagination = Optional.present(PageParams(limit = ids.size, offset = 0)),
                orderBy = Optional.absent(),
                priorityFolderIds = Optional.present(ids),
                filter = Optional.absent(),
            ),
        ).data.filter { it.id.toInt() in ids }
        val localFolders = remoteFolders.map { routeFolderMapper.toLocalRouteFolder(it, dateTimeRepository::parseDateTime) }
        performSuspending(foldersCacheDao.database, false, true) { connection ->
            foldersCacheDao.workModel.upsert(connection, localFolders)
        }
    }

    /** Stores the folders' names and route counts in the local cache. */
    @JvmName("updateRouteFolders")
    suspend fun updateFolders(routeFolders: List<RouteFolder>) {
        performSuspending(foldersCacheDao.database, false, true) { connection ->
            routeFolders.forEach { folder ->
                connection.prepare("UPDATE LocalRouteFolder SET name = ?, routeCount = ? WHERE id = ?").use { statement ->
                    statement.bindText(1, folder.name)
                    statement.bindLong(2, folder.routesCount.toLong())
                    statement.bindLong(3, folder.id)
                    statement.step()
                }
            }
        }
    }

    private fun createPagingConfig() =
        PagingConfig(pageSize = remoteConfigProvider.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE))

    /**
     * Folders matching [searchQuery]: the server's matches are stored in the local cache, and the
     * local folder index is read with each word as a prefix.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getRouteFolderSearchPagingDataFlow(searchQuery: String): Flow<PagingData<RouteFolder>> {
        val pager = Pager(
            config = createPagingConfig(),
            remoteMediator = FolderSearchSourceFactory(this, searchQuery, 1).invoke() as RouteFolderSearchRemoteMediator,
        ) { FolderSearchSourceFactory(this, searchQuery.collapseWhitespace(), 0).invoke() as CacheQueryPagingSource }
        return flow { pager.flow.collect(SearchPagingFlowCollector(this, this@RouteFolderRepositoryImpl)) }
    }

    /**
     * All folders, fetched from the server into the local cache; the folder [parentId] comes
     * first, the rest newest first.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getRouteFoldersRemotePagingDataFlow(parentId: Int?): Flow<PagingData<RouteFolder>> {
        val pager = Pager(
            config = createPagingConfig(),
            remoteMediator = RouteFolderSearchRemoteMediator(
                routeFolderRemoteSource, foldersCacheDao, routeFolderMapper, appPreferences,
                remoteConfigProvider, dateTimeRepository, folderId = parentId,
            ),
        ) {
            // The query has two placeholders, and both must see the same id for the CASE to match
            // the row.
            val query = RoomRawQuery("\n        SELECT *\n        FROM LocalRouteFolder\n        ORDER BY\n        CASE\n            WHEN ? IS NOT NULL AND id = ? THEN 0\n            ELSE 1\n            END,\n        updatedAt DESC\n        ") { statement ->
                if (parentId == null) statement.bindNull(1) else statement.bindLong(1, parentId.toLong())
                if (parentId == null) statement.bindNull(2) else statement.bindLong(2, parentId.toLong())
            }
            CacheQueryPagingSource(query, foldersCacheDao, foldersCacheDao.database, arrayOf("LocalRouteFolder"), 0)
        }
        return flow { pager.flow.collect(FoldersPagingFlowCollector(this, this@RouteFolderRepositoryImpl)) }
    }
}
