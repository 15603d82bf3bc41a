/*
 * Records the GPS state known at login on the view model and reports it to analytics.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker

class InitialGpsStatusOnLoginCoroutine(
    private val gpsEnabled: Boolean,
    private val model: BaseActivityViewModel
) {

    fun run() {
        // Both branches set the status and track the same boolean, so locationStatus and the
        // analytics event always agree.
        if (gpsEnabled) {
            model.locationStatus = BaseActivityViewModel.LocationStatus.ENABLED
            AnalyticsTracker.trackLocationEnabledChange(true)
        } else {
            model.locationStatus = BaseActivityViewModel.LocationStatus.DISABLED
            AnalyticsTracker.trackLocationEnabledChange(false)
        }
    }
}
