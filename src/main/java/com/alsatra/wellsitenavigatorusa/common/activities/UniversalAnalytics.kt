package com.alsatra.wellsitenavigatorusa.common.activities

/** Event names and click values that BaseActivity.addUniversalAnalytics logs. */
object AnalyticsName {
    const val WELCOME_ENTER_CODE = "welcome_enter_code"
    const val WELCOME_CHOOSE_PLAN = "welcome_choose_plan"
    const val USER_CLICK_INTERACTION = "user_click_interaction"
    const val CLICK = "click"
}

/** Parameter keys of those events. */
object DataKey {
    const val SCREEN_LABEL = "screen_label"
    const val POP_UP_LABEL = "pop_up_label"
}

/** Parameter values of those events. */
object DataValue {
    const val SUCCESS_WELCOME = "success_welcome"
    const val CHOOSE_YOUR_PLAN = "choose_your_plan"
    const val SCREEN_MAIN = "main"
}
