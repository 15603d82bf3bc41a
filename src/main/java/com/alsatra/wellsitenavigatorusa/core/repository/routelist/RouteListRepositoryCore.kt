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

class RouteListRepositoryCore(
    private val routeListDao: RouteSummaryDao,
    private val routesCacheDao: RoutesCacheDaoImpl,
    private val dateTimeRepository: DateTimeRepository,
    private val routeSummaryRemoteSource: RouteSummaryRemoteSource,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val routeSummaryMapper: RouteSummaryMapper,
    private val appPreferences: PreferenceObserver,
    private val routeSummaryDescriptionGenerator: RouteSummaryDescriptionGenerator,
    private val routeSummariesAndFoldersGenerator: RemoteRouteListMapper
) {

    fun createPagingSource(filter: RouteFilter) =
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
     * Page size comes from remote config; prefetch is twice that, so a size of 20 starts loading
     * the next page when 40 items remain unseen.
     */
    fun createPagingConfig(): PagingConfig {
        val pageSize =
            remoteConfigProvider.readInt(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE)
        return PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize * 2
        )
    }

    suspend fun updateRouteSummaries(routeIds: List<Int>) {
        // Without a sync version there is no customer to query, so the refresh is skipped
        // silently.
        val customerId = appPreferences.getSyncVersion() ?: return
        // Filters the remote query to exactly the given route ids; the two Absent arguments leave
        // the remaining input fields undefined.
        val routeFilter = RouteFilter(routeId = Optional.Present(routeIds))
        val routesInput = RoutesInput(
            customerId,
            Optional.Present(routeFilter),
            Optional.Absent,
            Optional.Absent
        )
        val routesResult = routeSummaryRemoteSource.getRouteSummaryList(routesInput)
        val summariesAndFolders = routeSummariesAndFoldersGenerator.generate(routesResult)
        // Summaries, folders and route-to-folder links are written together from one remote
        // result.
        routeListDao.insertRouteSummariesAndFolders(summariesAndFolders)
    }

    /** Every stored route's id and update time, oldest update first. */
    suspend fun getAllRouteIdsAndUpdatedAtASC(): List<RouteIdAndUpdatedAt> =
        routeListDao.getAllRouteIdsAndUpdatedAtAsc().map { RouteIdAndUpdatedAt(it.id, it.updatedAt) }

    /** Removes the stored summaries of these routes. */
    suspend fun deleteRoutesByIds(routeIds: List<String>) =
        routeListDao.deleteRouteSummaries(routeIds.map { it.toLong() })

    /**
     * Each summary is paired with its description lazily as pages flow; a route counts as recorded
     * only when its type is RECORDED.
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

    companion object {
        /**
         * Turns free text into a prefix-match query: "  red  truck " becomes "red* truck*". Blank
         * or empty input yields an empty string.
         */
        fun String.collapseWhitespace(): String {
            return trim().split(Regex("\\s+"))
                .filter { it.isNotBlank() }
                .joinToString(" ") { "$it*" }
        }
    }
}
