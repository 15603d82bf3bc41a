/*
 * Asks the entry point's current-location use case for a location at low-power priority and
 * returns its result unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority

internal suspend fun currentLocationResult(entryPoint: SearchEntryPoint): ValueHolder<*> {
    val useCase = entryPoint.getCurrentLocationUseCase()
    val result = useCase(LocationPriority.LOW_POWER)
    return result
}
