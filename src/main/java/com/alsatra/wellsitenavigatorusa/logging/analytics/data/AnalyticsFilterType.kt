/*
 * Route list filter values. The last two report mixed-case, spaced strings, unlike the rest.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsFilterType(val value: String) {
    VIEW_ALL("view_all"),
    AVAILABLE_OFFLINE("available_offline"),
    FOLDER("folder"),
    MY_RECORDINGS("My recordings"),
    COMPANY_ROUTES("Company Routes"),
}
