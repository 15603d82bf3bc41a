package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import app.util.holder.AppResult
import app.util.holder.AppResult as ValueHolder
import java.math.BigDecimal
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Builds the stop list shown during navigation, optionally led by a synthetic entry for the
 * device's last known position.
 */
class AddCurrentLocationToStopsDisplayListUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getLastKnownLocationUseCase: LastKnownLocationUseCase
) {
    suspend operator fun invoke(
        siteList: List<SiteModel>,
        isToIncludeCurrentLocation: Boolean
    ): AppResult<List<SiteModel>> = dispatcherProvider.runCatchingOnDefault {

        val currentLocation = getLastKnownLocationUseCase.invoke()
        // The location lookup runs even when inclusion is off; either no flag or no fix returns
        // the input list unchanged.
        if (!isToIncludeCurrentLocation || currentLocation == null) {
            return@runCatchingOnDefault ValueHolder(data = siteList, msg = "fixList")
        }

        // The synthetic entry reuses CURRENT_LOCATION_ITEM_ID for both site and lease number and a
        // zero distance, since it is the reference point itself.
        val currentLocationItem = SiteModel(
            siteNumber = CURRENT_LOCATION_ITEM_ID,
            leaseNumber = CURRENT_LOCATION_ITEM_ID,
            wellName = "Current Location",
            latitude = currentLocation.latitude,
            longitude = currentLocation.longitude,
            type = convertNavSiteToAppSite(siteList.map { it.toSiteModel() }),
            status = com.alsatra.wellsitenavigatorusa.domain_model.site_data.model.SiteStatus.ACTIVE,
            distance = BigDecimal.ZERO,
            lastUpdatedTimestamp = System.currentTimeMillis(),
            stackedWellCount = 1
        )

        // Index 0 is always within 0..size, so this never takes the out-of-bounds branch, even for
        // an empty list.
        val insertResult = insertLocationItemToPosition(siteList, currentLocationItem, 0)
        println("Item inserted successfully!")
        return@runCatchingOnDefault insertResult
    }


    /**
     * Returns a new list; positionIndex may equal size to append. For [A, B] and index 1 the
     * result is [A, X, B]; for index 2 it is [A, B, X].
     */
    fun insertLocationItemToPosition(
        originalList: List<SiteModel>,
        itemToInsert: SiteModel,
        positionIndex: Int
    ): ValueHolder<List<SiteModel>> {
        // Create an empty list of the same type
        val outputList = mutableListOf<SiteModel>()

        // 1. Validation: Ensure the index is within the valid range
        if (positionIndex < 0 || positionIndex > originalList.size) {
            // If the index is invalid, return the original list immediately
            println("Insertion failed: Index $positionIndex is out of bounds (0 to ${originalList.size}).")
            // The caller gets the same list it passed in, not a copy, when the index is rejected.
            return ValueHolder(data = originalList, msg = "fixList")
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

        return ValueHolder(data = outputList, msg = "fixList")
    }
}
