/*
 * Route and app lifecycle event kinds; toMap sends each constant's name as eventName.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.events

enum class EVENT_NAME {
    ROUTE_CREATED ,
    ROUTE_SENT ,
    ROUTE_RECEIVED,
    ROUTE_OPENED,
    ROUTE_VIEWED,
    ROUTE_STARTED,
    ROUTE_ARRIVED_STOP,
    ROUTE_COMPLETED,
    APP_OPENED,
    APP_SESSION_STARTED,
}
