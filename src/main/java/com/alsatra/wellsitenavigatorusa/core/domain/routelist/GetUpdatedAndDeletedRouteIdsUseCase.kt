package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import datetime.DateTimeRepository
import app.util.holder.AppResult
import app.route.model.UpdatedAndDeletedRouteIds
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Compares each local route's update time with the remote side to find which routes changed or
 * were removed. Failures come back as an AppResult rather than being thrown.
 */
class GetUpdatedAndDeletedRouteIdsUseCase @Inject constructor(
    private val routeListRepository: RouteListRepositoryCore,
    private val routesRepository: RouteListener,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /*  Get updated and deleted route ids by comparing local and remote
    route update times.
     */
    suspend operator fun invoke(): AppResult<UpdatedAndDeletedRouteIds> {
        return dispatcherProvider.runCatchingOnDefault {
            // 1. get all route ids and update times from local db
            var routeIdsAndUpdatedAt = routeListRepository.getAllRouteIdsAndUpdatedAtASC()

            // Convert local updateAt from unix time to UTC date time.
            val routeIdsAndUpdatedAtLocal = routeIdsAndUpdatedAt.map {
                // Local updatedAt is epoch milliseconds. For example, 0 becomes 1970-01-01T00:00
                // UTC.
                val instant = Instant.ofEpochMilli(it.updatedAt)
                Pair(
                    it.id.toInt(), LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
                )
            }

            // The empty check runs after the mapping. On an empty list that mapping does nothing,
            // so the remote call is skipped.
            if (routeIdsAndUpdatedAt.isEmpty()) {
                // No local routes, so nothing is updated or deleted.
                return@runCatchingOnDefault AppResult.Success(UpdatedAndDeletedRouteIds(listOf(), listOf()))
            }

            // 2. get remote update id list
            val result = routesRepository.getUpdateAndDeletedRouteIds(routeIdsAndUpdatedAtLocal)
            // The repository's value is returned as is. Exceptions from either repository call are
            // caught by runCatchingOnDefault.
            AppResult.Success(result)
        }
    }
}
