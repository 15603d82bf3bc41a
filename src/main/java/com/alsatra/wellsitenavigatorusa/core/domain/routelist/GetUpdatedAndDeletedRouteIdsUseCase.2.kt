/*
 * Fetches the ids of saved routes that need updating from the route listener, wrapped in
 * runCatchingOnDefault with the injected dispatcher provider. A success is rewrapped as a new
 * ValueHolder holding the same data, and a failure is returned unchanged.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import datetime.DateTimeRepository

class GetUpdatedAndDeletedRouteIdsUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val routesRepository: RouteListener,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke() = runCatchingOnDefault(dispatcherProvider) {
            // The when covers both AppResult cases, so the lambda always yields an AppResult for
            // runCatchingOnDefault to wrap.
            when (val result =
                routesRepository.getSavedRoutesIdsToUpdate()) {
                is AppResult.ValueHolder -> {
                    val localUpdatedAndDeletedRouteIds = result.data
                    // Builds a new ValueHolder from the same data object rather than returning the
                    // original result.
                    AppResult.ValueHolder(data = localUpdatedAndDeletedRouteIds)
                }

                is AppResult.Failure -> result
            }

    }


}
