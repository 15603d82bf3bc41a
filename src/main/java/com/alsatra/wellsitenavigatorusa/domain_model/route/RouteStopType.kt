/*
 * Five kinds a route stop value may take.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class RouteStopType {
    COORDINATES,
    CUSTOM_MARKER,
    DRIVER_LOCATION,
    FAVORITE_MARKER,
    MARKER
}
