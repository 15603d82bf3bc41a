/*
 * Loads company routes from the remote API one offset-based page at a time, sorted by most
 * recently updated first and narrowed by an optional folder filter. Each load runs a fixed
 * sequence: build the request, map the remote result, store a cache sync time once per instance,
 * write the mapped routes and folders to the local database, and send an analytics event. It then
 * fetches download statuses for all returned ids in one query, builds a description for each
 * route, and maps them into RouteSummary items. Page keys are offsets, derived from the
 * remote-config page size and from how many rows actually came back.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import app.cache.RemoteConfigProvider
import datetime.DateTimeRepository
import app.route.api.OrderBy
import app.route.api.PageParams
import app.route.api.RouteFilter
import app.route.api.RoutesInput
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import app.routelist.RouteSummaryMapper
import logging.AppLog as AppLogger
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo.api.Optional
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl as RoutesCacheDao
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSource
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByColumn
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByDirection
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsFilterType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * [PagingSource] for company routes fetched from the remote API with offset-based paging.
 *
 * Every loaded page is mapped to local route summaries and folders and written to the local
 * route list cache; the cache sync time is stored once per paging source.
 *
 * @param routeSummaryRemoteSource Remote source for route summaries
 * @param routeListDao Data access object for the local route list
 * @param routesCacheDao DAO for fetching download statuses in bulk
 * @param routeSummaryMapper Maps remote route data to route summaries
 * @param dateTimeRepository For parsing date strings
 * @param appPreferences For reading the user ID and storing the cache sync time
 * @param remoteConfigProvider For reading remote config values
 * @param routeSummaryDescriptionGenerator For building route descriptions
 * @param routeSummariesAndFoldersGenerator Maps the remote result to local route summaries and folders
 * @param folderFilter Optional filter, e.g. to fetch routes of one folder
 */
class CompanyRouteSummaryRemotePagingSource(
    private val routeSummaryRemoteSource: RouteSummaryRemoteSource,
    private val routeListDao: RouteSummaryDao,
    private val routesCacheDao: RoutesCacheDao,
    private val routeSummaryMapper: RouteSummaryMapper,
    private val dateTimeRepository: DateTimeRepository,
    private val appPreferences: PreferenceObserver,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val routeSummaryDescriptionGenerator: RouteSummaryDescriptionGenerator,
    private val routeSummariesAndFoldersGenerator: RemoteRouteListMapper,
    private val folderFilter: RouteFilter?,
) : PagingSource<Int, RouteSummary>() {
    /** Whether the cache sync time has already been stored */
    private val cacheWritten = AtomicBoolean(false)

    /**
     * Rebuilds an offset from the page closest to the anchor, trying prevKey plus the configured
     * page size first and then nextKey minus it. For example, with a page size of 20, an anchor
     * page with prevKey 20 gives 40. If there is no anchor position, the result is null, and load
     * then starts from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, RouteSummary>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(remoteConfigProvider.readInt(ANDROID_ROUTE_LIST_PAGE_SIZE))
                ?: anchorPage?.nextKey?.minus(
                    remoteConfigProvider.readInt(ANDROID_ROUTE_LIST_PAGE_SIZE),
                )
        }
    }

    /**
     * Each call makes exactly one remote request, and the cache write happens before the page is
     * returned. Any failure except cancellation is reported as LoadResult.Error rather than
     * thrown.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RouteSummary> {
        return try {
            // If getSyncVersion returns null, the load ends here with an Error, before any network
            // or database call.
            val companyId =
                appPreferences.getSyncVersion()
                    ?: return LoadResult.Error(
                        IllegalStateException("User ID is required for fetching route summaries"),
                    )

            // Offset of the requested page; the first page starts at 0
            val loadOffset = params.key ?: 0
            val result =
                routeSummaryRemoteSource.getRouteSummaryList(
                    input =
                        RoutesInput(
                            userId = companyId,
                            filter =
                                when (folderFilter) {
                                    // With no folder filter, the filter field is sent as Absent,
                                    // so it is left out of the request rather than sent as null.
                                    null -> Optional.Absent
                                    else -> Optional.Present(folderFilter)
                                },
                            pagination =
                                Optional.Present(
                                    PageParams(
                                        limit = params.loadSize,
                                        offset = loadOffset,
                                    ),
                                ),
                            orderBy =
                                Optional.Present(
                                    listOf(
                                        OrderBy(
                                            column = OrderByColumn.updatedAt,
                                            order = OrderByDirection.desc,
                                        ),
                                    ),
                                ),
                        ),
                )
            // The cache mapping works from the raw remote result, separately from the RouteSummary
            // mapping further down.
            val syncState = routeSummariesAndFoldersGenerator.generate(result)

            // Store the cache sync time only once
            if (!cacheWritten.get()) {
                // The flag belongs to this instance, so a new paging source created after
                // invalidation stores a fresh sync time on its first successful request.
                appPreferences.setRouteCacheSyncId(System.currentTimeMillis())
                cacheWritten.set(true)
            }

            // Write the mapped result to the local cache
            routeListDao.insertRouteSummariesAndFolders(syncState)

            // The event reports the number of locally mapped route summaries, which can differ
            // from the number of remote rows returned.
            trackRouteListCached(
                routesCount = syncState.localRouteSummaries.size,
                filterType =
                    when {
                        // The filter type is FOLDER only when a filter exists and its folderId is
                        // present and non-null; no filter, or a filter without a folder id, is
                        // reported as VIEW_ALL.
                        folderFilter?.folderId?.getOrNull() != null -> AnalyticsFilterType.FOLDER
                        else -> AnalyticsFilterType.VIEW_ALL
                    },
            )

            val summaries = result.data
            val routeIds = summaries.map { it.id }
            // One bulk lookup for the whole page; ids with no cached status map to null status
            // below.
            val statusMap = routesCacheDao.getStatusesForIds(routeIds)

            val routesWithMetaList =
                summaries.map { dto ->
                    val createdAt = dateTimeRepository.parseDateTime(dto.createdAt.toString())
                    val updatedAt = dateTimeRepository.parseDateTime(dto.updatedAt.toString())
                    // A route counts as hazmat whenever it has a hazmat profile id, and a null
                    // stops list counts as zero stops.
                    val description =
                        routeSummaryDescriptionGenerator.describe(
                            isHazmat = dto.hazmatProfileId != null,
                            isRecorded = dto.routeType == RouteType.RECORDED,
                            updatedAt = updatedAt,
                            stopsCount = dto.stops?.size ?: 0,
                            travelLengthMeters = dto.travelLengthMeters,
                        )
                    routeSummaryMapper.toRouteSummaryCompany(
                        routeSummary = dto,
                        createdAt = createdAt,
                        updatedAt = updatedAt,
                        description = description,
                        status = statusMap[dto.id],
                    )
                }

            // prevKey is null at offset 0, and otherwise is the offset minus the configured page
            // size. nextKey advances by the number of rows actually returned, and only while the
            // server reports more pages and the page came back full. Example: offset 40, loadSize
            // 20, 20 rows returned, hasNextPage true gives nextKey 60. If only 15 rows came back,
            // nextKey is null and paging stops.
            LoadResult.Page(
                data = routesWithMetaList,
                prevKey = if (loadOffset == 0) null else loadOffset - remoteConfigProvider.readInt(ANDROID_ROUTE_LIST_PAGE_SIZE),
                nextKey = if (result.pageInfo.hasNextPage && summaries.size >= params.loadSize) loadOffset + summaries.size else null,
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an Error
            // page.
            throw e
        } catch (e: Exception) {
            // Cache and preference writes made before the failure are not rolled back.
            LoadResult.Error(e)
        }
    }

    companion object {
        /**
         * Sends one event to three analytics platforms with the route count and the filter type
         * value.
         */
        private fun trackRouteListCached(
            routesCount: Int,
            filterType: AnalyticsFilterType,
        ) {
            // Tracking errors are caught here, so a failed analytics call never turns a
            // successfully cached page into a load error.
            try {
                AnalyticsTracker.trackEvent(
                    event = AnalyticsEvent.ROUTE_LIST_CACHED,
                    payload =
                        mapOf(
                            "routes_count" to routesCount,
                            "filter_type" to filterType.value,
                        ),
                    platforms =
                        setOf(
                            AnalyticsPlatform.APPSFLYER,
                            AnalyticsPlatform.UXCAM,
                            AnalyticsPlatform.FIREBASE_ANALYTICS,
                        ),
                )
            } catch (e: Exception) {
                // The exception message is included in the log text and can be null.
                val message = "Error tracking route list cached: ${e.message}"
                Timber.tag("CompanyRouteSummaryRemotePagingSource").e(message)
                // The error is always logged through Timber, and is sent to Sentry only when the
                // logger reports Sentry as enabled.
                if (AppLogger.sentryEnabled) {
                    SentryManager.logError(message, "CompanyRouteSummaryRemotePagingSource")
                }
            }
        }
    }
}
