package com.alsatra.wellsitenavigatorusa.presentation.search

import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority

/**
 * Asks for a low-power fix, so the result may be coarse; callers receive the use case's holder
 * unchanged.
 */
private suspend fun currentLocationResult(entryPoint: ApplicationComponent): ValueHolder {
    val entryPoint = entryPoint as ApplicationComponentImpl
    val useCase = entryPoint.currentLocationUseCase()
    val result = useCase.getLocation(LocationPriority.LOW_POWER)
    return result
}
