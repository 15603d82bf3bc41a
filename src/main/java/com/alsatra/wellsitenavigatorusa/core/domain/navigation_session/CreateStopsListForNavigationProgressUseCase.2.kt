/*
 * Builds an updated navigation session for the progress view. invoke copies the optimized
 * distances onto the session's stops by matching siteNumber. It then drops the first stop and
 * recomputes the optimized order from the stops that remain. Last, it builds the display list of
 * non-completed stops, either through AddCurrentLocationToStopsDisplayListUseCase when an
 * insertion index is given or directly, and stores it as listNonCompletedStopsForDisplay.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as ValueHolder
import holder.ValueNull
import app.navigation.session.NavigationSession

class CreateStopsListForNavigationProgressUseCase(
    private val addCurrentLocationToStopsDisplayListUseCase: AddCurrentLocationToStopsDisplayListUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(
        navigationSession: NavigationSession,
        currentLocationInsertionIndex: Int? = null,
        distanceFromLocationToStop: Float
    ) = dispatcherProvider.runCatchingOnDefault {

        // 1. Extract the source lists
        val originalStops = navigationSession.stops
        val optimizedStops = navigationSession.optimizedOrderedOptimizedStops

        // Update the original list with the optimized distances
        val updatedStops = originalStops.map { originalStop ->
            // Find the corresponding updated data in the list
            val updatedStopData = optimizedStops.find { it.site.siteNumber == originalStop.site.siteNumber }

            if (updatedStopData != null) {
                // Copy the original stop with the optimized distance
                originalStop.copy(
                    distance = StopDistance(miles = updatedStopData.distance.toDouble())
                )
            } else {
                // Keep the original stop when it is not found in the optimized list
                originalStop
            }
        }

        // 2. Remove the first item/stop
        val finalResultList = if (updatedStops.isNotEmpty()) {
            // Stops [A, B, C] become [B, C], and a single stop leaves an empty list.
            updatedStops.drop(1)
        } else {
            // Return the empty list if the original list was empty
            updatedStops
        }

        // The stops and the reordered optimized list both come from finalResultList, so the
        // dropped first stop is absent from each.
        val updatedNavigationSession = navigationSession.copy(
            stops = finalResultList,
            optimizedOrderedOptimizedStops = finalResultList.reorderForEarliestCompletion()
        )

        // Only whether an index is present matters here, and a null index skips the location use
        // case.
        val updatedStopsList = if (currentLocationInsertionIndex != null) {
            addCurrentLocationToStopsDisplayListUseCase.invoke(
                siteList = updatedNavigationSession.getNonCompletedStopsForDisplay().map { it.site.toSiteModel() },
                isToIncludeCurrentLocation = true
            )
        } else {
            ValueHolder(updatedNavigationSession.getNonCompletedStopsForDisplay().map { it.site.toSiteModel() })
        }

        return@runCatchingOnDefault when (updatedStopsList) {
            is ValueHolder -> {
                // mapIndexed gives each display stop its position, so the first becomes index 0,
                // the second 1, and so on.
                ValueHolder(
                    updatedNavigationSession.copy(
                        listNonCompletedStopsForDisplay = updatedStopsList.data.mapIndexed { index, stop ->
                            stop.toNavSite()
                                .toProgressStop(index = index)
                        }
                    )
                )

            }

            is Failure -> Failure(updatedStopsList.msg)

            is ValueNull -> ValueNull
        }

    }
}
