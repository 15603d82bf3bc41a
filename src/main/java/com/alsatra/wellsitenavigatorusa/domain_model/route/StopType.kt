/*
 * Distinguishes a stop from a waypoint along a route.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class StopType {
    STOP,
    WAYPOINT
}
