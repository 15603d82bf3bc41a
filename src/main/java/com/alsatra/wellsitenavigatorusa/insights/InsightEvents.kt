/*
 * Lists the insight events the app can send. Each one carries the exact name posted to the
 * insights API, which here equals its constant name.
 */
package com.alsatra.wellsitenavigatorusa.insights

enum class InsightEvents(val eventName: String) {
    ROUTE_VIEWED("ROUTE_VIEWED"),
    ROUTE_STARTED("ROUTE_STARTED"),
    ROUTE_COMPLETED("ROUTE_COMPLETED"),
    ROUTE_ARRIVED_STOP("ROUTE_ARRIVED_STOP"),
    ROUTE_RECEIVED("ROUTE_RECEIVED"),
    ROUTE_OPENED("ROUTE_OPENED"),
    APP_OPENED("APP_OPENED"),
    APP_SESSION_STARTED("APP_SESSION_STARTED")
}
