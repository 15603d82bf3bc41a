package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import app.util.holder.AppResult
import app.util.holder.AppResult as ValueHolder
import app.route.model.RouteStop
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Builds the stop list shown during navigation, optionally led by a synthetic entry for the
 * device's last known position.
 */
class AddCurrentLocationToStopsDisplayListUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    val lastKnownLocationUseCase: LastKnownLocationUseCase
) {
    suspend operator fun invoke(
        stops: List<RouteStop>,
        hasRouteToFirstStop: Boolean
    ): AppResult<List<RouteStop>> = dispatcherProvider.runCatchingOnDefault {

        AddCurrentLocationToStopsDisplayListUseCaseBlock(hasRouteToFirstStop, this@AddCurrentLocationToStopsDisplayListUseCase, stops)()
    }


    /**
     * Returns a new list; positionIndex may equal size to append. For [A, B] and index 1 the
     * result is [A, X, B]; for index 2 it is [A, B, X].
     */
    fun insertLocationItemToPosition(
        originalList: List<RouteStop>,
        itemToInsert: RouteStop,
        positionIndex: Int
    ): ValueHolder<List<RouteStop>> {
        // Create an empty list of the same type
        val outputList = mutableListOf<RouteStop>()

        // 1. Validation: Ensure the index is within the valid range
        if (positionIndex < 0 || positionIndex > originalList.size) {
            // If the index is invalid, return the original list immediately
            println("Insertion failed: Index $positionIndex is out of bounds (0 to ${originalList.size}).")
            // The caller gets the same list it passed in, not a copy, when the index is rejected.
            return ValueHolder.Success(originalList)
        }
        // 2. Loop through the original list to build the new list
        for (index in originalList.indices) {
            // A. Check for insertion point
            if (index == positionIndex) {
                // Add the new item at the specified position
                outputList.add(itemToInsert)
            }

            // B. Copy the original item (whether it was before, after, or at the original index+1)
            outputList.add(originalList[index])
        }

        // 3. Edge Case: If the index was exactly the end of the list,
        // the loop above will run its full course, but the item needs to be added last.
        if (positionIndex == originalList.size) {
            // Also covers an empty input with index 0, where the loop never runs and X becomes the
            // only item.
            outputList.add(itemToInsert)
        }

        return ValueHolder.Success(outputList)
    }
}
