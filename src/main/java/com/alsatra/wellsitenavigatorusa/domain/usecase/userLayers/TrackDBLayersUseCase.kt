/*
 * Passes the layer DAO to the analytics tracker, which reads the stored layer versions from it.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import app.database.queries.LayerDao
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * Tracks the current database-stored user layer versions via analytics.
 */
class TrackDBLayersUseCase @Inject constructor(
    private val layersDao: LayerDao
) {
    suspend operator fun invoke(): AppResult<Unit> {
        AnalyticsTracker.trackDbLayerVersions(layersDao)
        // Success is returned whenever tracking completes normally; an exception from it
        // propagates instead.
        return AppResult.Success(Unit)
    }
}
