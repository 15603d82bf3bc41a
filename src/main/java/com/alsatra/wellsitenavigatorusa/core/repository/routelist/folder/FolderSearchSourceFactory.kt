package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder

import androidx.room.RoomRawQuery
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheQueryPagingSource

/**
 * Factory that creates the paging source for a folder search.
 *
 * When [sourceType] is `0`, a cache-backed source is created that runs a full-text
 * search over the local folder tables. Any other value creates a
 * [RouteFolderSearchRemoteMediator] for the [query].
 *
 * @param repo Repository providing the remote source, cache and helpers.
 * @param query The search string used to filter folders.
 * @param sourceType Selects the kind of source that [invoke] creates.
 */
class FolderSearchSourceFactory(
    val repo: RouteFolderRepositoryImpl,
    val query: String,
    val sourceType: Int,
) : () -> Any {

    /**
     * The return type is Any because the two branches build unrelated source kinds, so callers
     * must check the type before use.
     */
    override fun invoke(): Any = when (sourceType) {
        // The table-name array lists both the content table and its full-text index, so writes to
        // either one are tracked by this source.
        0 -> CacheQueryPagingSource(
            RoomRawQuery(
                """
            SELECT * FROM LocalRouteFolder AS rf
            WHERE rf.id IN (
                SELECT rowid FROM LocalRouteFolderFTS
                WHERE LocalRouteFolderFTS MATCH ?
            )
        """,
            ) {
                // The query text is bound as the single MATCH parameter rather than spliced into
                // the SQL, so it is read with full-text match syntax and not as SQL.
                it.bindText(1, query)
            },
            repo.foldersCacheDao,
            repo.foldersCacheDao.database,
            arrayOf(
                "LocalRouteFolder",
                "LocalRouteFolderFTS",
            ),
            1,
        )
        else -> RouteFolderSearchRemoteMediator(
            repo.routeFolderRemoteSource,
            repo.foldersCacheDao,
            repo.routeFolderMapper,
            repo.appPreferences,
            repo.remoteConfigProvider,
            repo.dateTimeRepository,
            query,
        )
    }
}
