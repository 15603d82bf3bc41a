package com.alsatra.wellsitenavigatorusa.domain.usecase.analytics

import analytics.AnalyticsHelper
import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.domain.common.EventType

/**
 * Logs an [EventType] to Firebase Analytics under its event name, with the parameters the block
 * puts.
 */
class LogEventUseCase {
    operator fun invoke(eventType: EventType, params: EventParams.() -> Unit) {
        AnalyticsHelper.firebaseAnalytics.logEvent(eventType.eventName, EventParams().apply(params).bundle)
    }

    class EventParams {
        val bundle = Bundle()

        fun putParam(key: String, value: String) {
            bundle.putString(key, value)
        }
    }
}
