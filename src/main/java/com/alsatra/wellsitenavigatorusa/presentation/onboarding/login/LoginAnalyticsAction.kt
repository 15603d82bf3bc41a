/*
 * Picks a callback by branch: branch 0 maps a LoginState to its loading state, branch 3 sets the
 * has_subscription user property to true, and every other branch returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker

/** Analytics and state callbacks used by the login screen, selected by branch. */
class LoginAnalyticsAction(
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return (p1 as LoginState).showLoadingState()
            // Cast-only branches throw ClassCastException when p1 is not an event builder.
            1 -> p1 as AnalyticsEventBuilder
            2 -> Unit
            3 -> AnalyticsTracker.setBooleanUserProperty("has_subscription", true)
            4 -> Unit
            5 -> p1 as AnalyticsEventBuilder
            6 -> p1 as AnalyticsEventBuilder
            else -> p1 as AnalyticsEventBuilder
        }
        return Unit
    }
}
