package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

/**
 * Suspends until the marker check in FetchUtils returns.
 */
internal suspend fun BaseActivityViewModel.checkCustomMarkers() {
    FetchUtils.checkCustomMarkers(application.applicationContext)
}
