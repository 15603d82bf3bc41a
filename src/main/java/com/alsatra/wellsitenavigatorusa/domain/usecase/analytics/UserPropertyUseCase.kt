package com.alsatra.wellsitenavigatorusa.domain.usecase.analytics

import analytics.AnalyticsHelper

/** Sets one Firebase Analytics user property. */
class UserPropertyUseCase {
    operator fun invoke(name: String, value: String) {
        AnalyticsHelper.firebaseAnalytics.setUserProperty(name, value)
    }
}
