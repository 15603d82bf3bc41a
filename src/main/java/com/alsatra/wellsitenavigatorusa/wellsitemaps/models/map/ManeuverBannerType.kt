package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

/**
 * Which banner the navigation screen shows above the map.
 */
enum class ManeuverBannerType {
    ON_ROUTE,
    OFF_ROUTE,
    RE_ROUTE,
    RE_ROUTE_NOT_ALLOWED,
    NAVIGATION_COMPLETED
}
