package com.alsatra.wellsitenavigatorusa.domain.usecase.analytics

import analytics.AnalyticsHelper

/** Sets the Firebase Analytics user id. */
class UserIdUseCase {
    operator fun invoke(userId: String) {
        AnalyticsHelper.firebaseAnalytics.setUserId(userId)
    }
}
