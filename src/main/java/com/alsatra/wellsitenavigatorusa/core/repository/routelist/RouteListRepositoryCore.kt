/*
 * Builds paged route lists either from the server or from locally stored rows, and refreshes
 * stored summaries from the server. Server lists use Pager with a factory that builds a query
 * object over this repository and casts its result to CompanyRouteSummaryRemotePagingSource. Local
 * lists go through localRoutesFlow, which pages whatever source the query object returns and turns
 * each row into a Recorded or Company RouteSummary with toRouteSummary. Every Pager takes its page
 * size from remote config through createPagingConfig. Descriptions always come from
 * RouteSummaryDescriptionGenerator, so list rows and collector output share one format.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSource
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import datetime.DateTimeRepository
import app.route.api.RouteFilter
import app.route.api.RoutesInput
import app.cache.local.LocalRouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteIdAndUpdatedAt
import app.routelist.RouteSummaryMapper
import com.apollographql.apollo.api.Optional
import app.cache.RemoteConfigProvider
import kotlin.text.Regex
import androidx.paging.Pager
import androidx.paging.PagingSource
import app.cache.local.LocalDradeTo
import app.cache.local.LocalRouteSummaryWithFolderAndDownloadData
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RecordedRouteStatus
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummaryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * routeListDao is a public JvmField, so it is read as a plain field. It is the only dependency
 * visible outside the class.
 */
class RouteListRepositoryCore(
    @JvmField val routeListDao: RouteSummaryDao,
    private val routesCacheDao: RoutesCacheDaoImpl,
    private val dateTimeRepository: DateTimeRepository,
    private val routeSummaryRemoteSource: RouteSummaryRemoteSource,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val routeSummaryMapper: RouteSummaryMapper,
    private val appPreferences: PreferenceObserver,
    private val routeSummaryDescriptionGenerator: RouteSummaryDescriptionGenerator,
    private val routeSummariesAndFoldersGenerator: RemoteRouteListMapper
) {

    /**
     * Returns a new source on each call, since Pager needs a fresh PagingSource after every
     * invalidation. The filter is passed on unchanged as folderFilter and may be null.
     */
    fun createPagingSource(filter: RouteFilter?) =
        CompanyRouteSummaryRemotePagingSource(
            routeSummaryRemoteSource = routeSummaryRemoteSource,
            routeListDao = routeListDao,
            routesCacheDao = routesCacheDao,
            routeSummaryMapper = routeSummaryMapper,
            dateTimeRepository = dateTimeRepository,
            appPreferences = appPreferences,
            remoteConfigProvider = remoteConfigProvider,
            routeSummaryDescriptionGenerator = routeSummaryDescriptionGenerator,
            routeSummariesAndFoldersGenerator = routeSummariesAndFoldersGenerator,
            folderFilter = filter
        )

    /**
     * The page size is read from remote config on every call, so each new Pager uses the current
     * value.
     */
    fun createPagingConfig(): PagingConfig {
        val pageSize =
            remoteConfigProvider.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
        // Pages are prefetched two pages ahead. For example, a page size of 25 gives a prefetch
        // distance of 50.
        return PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize * 2
        )
    }

    /**
     * Refreshes the stored summaries of the given routes: it fetches them, maps them with
     * RemoteRouteListMapper, and writes summaries, folders and links in one DAO call.
     */
    suspend fun updateRouteSummaries(routeIds: List<Int>) {
        // If getSyncVersion returns null, the method returns before any network call and nothing
        // is written.
        val customerId = appPreferences.getSyncVersion() ?: return
        val routeFilter = RouteFilter(routeId = Optional.Present(routeIds))
        val routesInput = RoutesInput(
            customerId,
            Optional.Present(routeFilter),
            Optional.Absent,
            Optional.Absent
        )
        // Nothing is inserted until the fetch and the mapping both succeed. An exception here
        // leaves the stored rows as they were.
        val routesResult = routeSummaryRemoteSource.getRouteSummaryList(routesInput)
        val summariesAndFolders = routeSummariesAndFoldersGenerator.generate(routesResult)
        routeListDao.insertRouteSummariesAndFolders(summariesAndFolders)
    }

    /** Every stored route's id and update time, oldest update first. */
    suspend fun getAllRouteIdsAndUpdatedAtASC(): List<RouteIdAndUpdatedAt> =
        routeListDao.getAllRouteIdsAndUpdatedAtAsc().map { RouteIdAndUpdatedAt(it.id, it.updatedAt) }

    /** Removes the stored summaries of these routes. */
    suspend fun deleteRoutesByIds(routeIds: List<String>) =
        routeListDao.deleteRouteSummaries(routeIds.map { it.toLong() })

    /**
     * Pairs each summary with its description. The two paging collectors use it, and
     * PagingData.map applies it to items as pages load. isRecorded is true only for the RECORDED
     * type.
     */
    fun routeSummaryWithDescription(
        pagingData: PagingData<LocalRouteSummary>
    ): PagingData<Pair<LocalRouteSummary, TextResource>> =
        pagingData.map { summary ->
            summary to routeSummaryDescriptionGenerator.describe(
                isRecorded = summary.type == LocalRouteType.RECORDED,
                isHazmat = summary.isHazmat,
                updatedAt = summary.updatedAt,
                stopsCount = summary.stopsCount,
                travelLengthMeters = summary.travelLengthMeters
            )
        }

    /** Company routes from the server, optionally narrowed by [searchQuery]. */
    fun getCompanyRoutesWithRemoteMediator(searchQuery: String?): Flow<PagingData<RouteSummary>> =
        Pager(createPagingConfig()) {
            // Pager runs this lambda for each new paging source, so the blank check and the query
            // object run again on every refresh. Unlike the local flows, this passes the query
            // unchanged, not through collapseWhitespace.
            if (searchQuery.isNullOrBlank()) RouteListQueries(this, 0).invoke() as CompanyRouteSummaryRemotePagingSource
            else LocalRouteSearchCallable(this, searchQuery, 1).invoke() as CompanyRouteSummaryRemotePagingSource
        }.flow

    /** The routes of one folder from the server, optionally narrowed by [searchQuery]. */
    fun getCompanyRoutesForFolderIdWithRemoteMediator(folderId: Long, searchQuery: String?): Flow<PagingData<RouteSummary>> =
        Pager(createPagingConfig()) {
            // Works the same way as the unfiltered company list, but every branch also gets
            // folderId.
            if (searchQuery.isNullOrBlank()) RouteFolderQuery(this, folderId, 1).invoke() as CompanyRouteSummaryRemotePagingSource
            else LocalRouteFolderSearchCallable(this, folderId, searchQuery, 0).invoke() as CompanyRouteSummaryRemotePagingSource
        }.flow

    /** Every cached company route, for when the server can't be reached. */
    fun getAllDownloadedRoutes(searchQuery: String?): Flow<PagingData<RouteSummary>> =
        localRoutesFlow {
            // A null or blank query takes the unfiltered branch. Otherwise the query is rewritten
            // first: "  tank  yard " becomes "tank* yard*".
            if (searchQuery.isNullOrBlank()) RouteListQueries(this, 3).invoke()
            else LocalRouteSearchCallable(this, searchQuery.collapseWhitespace(), 2).invoke()
        }

    /** The company routes whose tiles are downloaded. */
    fun getDownloadedCompanyRoutesFlow(searchQuery: String?): Flow<PagingData<RouteSummary>> =
        localRoutesFlow {
            if (searchQuery.isNullOrBlank()) RouteListQueries(this, 1).invoke()
            else LocalRouteSearchCallable(this, searchQuery.collapseWhitespace(), 3).invoke()
        }

    /** The routes recorded on this device. */
    fun getRecordedRoutesFlow(searchQuery: String?): Flow<PagingData<RouteSummary>> =
        localRoutesFlow {
            if (searchQuery.isNullOrBlank()) RouteListQueries(this, 2).invoke()
            else LocalRouteSearchCallable(this, searchQuery.collapseWhitespace(), 0).invoke()
        }

    /** The cached routes of one folder, for when the server can't be reached. */
    fun getDownloadedRoutesForFolderId(folderId: Long, searchQuery: String?): Flow<PagingData<RouteSummary>> =
        localRoutesFlow {
            // folderId reaches both branches, and only the search branch rewrites the query.
            if (searchQuery.isNullOrBlank()) RouteFolderQuery(this, folderId, 0).invoke()
            else LocalRouteFolderSearchCallable(this, folderId, searchQuery.collapseWhitespace(), 1).invoke()
        }

    /** Pages the local rows of [source] and turns each into a route summary. */
    @Suppress("UNCHECKED_CAST")
    private fun localRoutesFlow(source: () -> Any?): Flow<PagingData<RouteSummary>> =
        Pager(createPagingConfig()) { source() as PagingSource<Int, Any> }
            .flow.map { pagingData -> pagingData.map(::toRouteSummary) }

    /**
     * Any row that is not a LocalDradeTo is cast to LocalRouteSummaryWithFolderAndDownloadData, so
     * a row of another type throws ClassCastException. A recorded row counts as SYNCED only for
     * SYNCED status; every other status maps to PENDING.
     */
    private fun toRouteSummary(row: Any): RouteSummary = when (row) {
        is LocalDradeTo -> RouteSummary.Recorded(
            id = row.id,
            recordedRouteId = row.recordedRouteId,
            status = if (row.syncStatus == LocalDradeToSyncStatus.SYNCED) RecordedRouteStatus.SYNCED else RecordedRouteStatus.PENDING,
            data = RouteSummaryData(
                name = TextResource.fromString(row.name.trim()),
                stopsCount = row.stops.size,
                travelLengthMeters = row.travelLengthMeters,
                createdAt = row.createdAt,
                updatedAt = row.updatedAt,
                isHazmat = row.isHazmat,
                description = routeSummaryDescriptionGenerator.describe(
                    isRecorded = true,
                    isHazmat = row.isHazmat,
                    updatedAt = row.updatedAt,
                    stopsCount = row.stops.size,
                    travelLengthMeters = row.travelLengthMeters
                ),
                primaryFolderName = null,
                folderCount = null,
                isRecorded = true,
            ),
        )
        else -> (row as LocalRouteSummaryWithFolderAndDownloadData).let { summary ->
            // folderNames is the comma-joined list of the folders holding the route, empty for none.
            val folderNames = summary.folderNames.split(',').filter { it.isNotBlank() }
            // A stored route of type RECORDED still becomes a Company summary, but with isRecorded
            // set and the recorded badge in its description.
            val isRecorded = summary.type == LocalRouteType.RECORDED
            // "Yard A,Yard B" gives primary folder "Yard A" and a count of 2. An empty string
            // splits to one blank item, which is dropped, so the primary folder is null and the
            // count is 0. Recorded rows get null for both values instead.
            RouteSummary.Company(
                id = summary.id,
                data = RouteSummaryData(
                    name = TextResource.fromString(summary.name.trim()),
                    stopsCount = summary.stopsCount,
                    travelLengthMeters = summary.travelLengthMeters,
                    createdAt = summary.createdAt,
                    updatedAt = summary.updatedAt,
                    isHazmat = summary.isHazmat,
                    description = routeSummaryDescriptionGenerator.describe(
                        isRecorded = isRecorded,
                        isHazmat = summary.isHazmat,
                        updatedAt = summary.updatedAt,
                        stopsCount = summary.stopsCount,
                        travelLengthMeters = summary.travelLengthMeters
                    ),
                    primaryFolderName = folderNames.firstOrNull()?.let { TextResource.fromString(it) },
                    folderCount = folderNames.size,
                    isRecorded = isRecorded,
                ),
                downloadStatus = routeSummaryMapper.toRouteDownloadStatus(summary.downloadStatus),
            )
        }
    }

    companion object {
        /**
         * Trims the text, splits it on runs of whitespace, and joins the words with single spaces,
         * each word ending in *. For example, " a  b" becomes "a* b*". Blank input gives an empty
         * string, but the callers here skip blank queries.
         */
        fun String.collapseWhitespace(): String {
            return trim().split(Regex("\\s+"))
                .filter { it.isNotBlank() }
                .joinToString(" ") { "$it*" }
        }
    }
}
