/*
 * Fills the local folder cache from the server for a paged folder list. Each load asks for one
 * page of folders at an offset, maps the folders to rows and upserts them; the paging source reads
 * those rows from the database, not from this class. The page size comes from remote config and
 * the user id from preferences. The search term and the priority folder are sent only when they
 * are set.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.util.performSuspending
import app.cache.RemoteConfigProvider
import app.cache.local.LocalRouteFolder
import app.route.api.PageParams
import app.route.api.RouteFolderFilter
import app.route.api.RouteFoldersInput
import app.routelist.RouteFolderMapper
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.network.api.folder.RouteFolderRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.apollographql.apollo.api.Optional
import datetime.DateTimeRepository

/**
 * Loads route folders from the server page by page and stores them in the local folder cache,
 * which the paging source reads. [query] filters by search term; [folderId] is sent as the
 * priority folder so the selected folder comes first.
 */
@OptIn(ExperimentalPagingApi::class)
class RouteFolderSearchRemoteMediator(
    private val routeFolderRemoteSource: RouteFolderRemoteSourceImpl,
    private val foldersCacheDao: RouteCacheDao,
    private val routeFolderMapper: RouteFolderMapper,
    private val appPreferences: PreferenceObserver,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val dateTimeRepository: DateTimeRepository,
    private val query: String? = null,
    private val folderId: Int? = null,
) : RemoteMediator<Int, LocalRouteFolder>() {

    /**
     * Any exception from the config read, the request, the mapping or the write is caught and
     * returned as MediatorResult.Error, so the pager gets an error result instead of a crash.
     */
    override suspend fun load(loadType: LoadType, state: PagingState<Int, LocalRouteFolder>): MediatorResult {
        return try {
            // Pages only grow at the end; the offset is the number of folders already loaded.
            val offset = when (loadType) {
                LoadType.REFRESH -> 0
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // With two loaded pages of 20 folders, the next append asks for offset 40.
                LoadType.APPEND -> state.pages.sumOf { it.data.size }
            }
            // Without a stored user id, the load fails before any request is sent.
            val userId = appPreferences.getSyncVersion()
                ?: return MediatorResult.Error(IllegalStateException("No user id stored"))
            val limit = remoteConfigProvider.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
            val remoteFolders = routeFolderRemoteSource.getRouteFolderList(
                RouteFoldersInput(
                    userId = userId,
                    pagination = Optional.present(PageParams(limit = limit, offset = offset)),
                    orderBy = Optional.absent(),
                    priorityFolderIds = Optional.presentIfNotNull(folderId?.let { listOf(it) }),
                    filter = Optional.presentIfNotNull(query?.let { RouteFolderFilter(Optional.present(it)) }),
                ),
            ).data
            val localFolders = remoteFolders.map { routeFolderMapper.toLocalRouteFolder(it, dateTimeRepository::parseDateTime) }
            // Room's performSuspending with isReadOnly false and inTransaction true writes the
            // whole page in one transaction, so readers see either all of the page or none of it.
            performSuspending(foldersCacheDao.database, false, true) { connection ->
                foldersCacheDao.workModel.upsert(connection, localFolders)
            }
            // A short page ends paging. With a limit of 20, a page of 13 folders stops further
            // appends, while a full page of 20 asks for one more page, which may come back empty.
            MediatorResult.Success(endOfPaginationReached = remoteFolders.size < limit)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
