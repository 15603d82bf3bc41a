package com.alsatra.wellsitenavigatorusa.common

/**
 * Where a marker shown on the map or in the search results comes from.
 */
enum class MarkerType {
    API_MARKER,
    CUSTOM_MARKER,
    ADD_CUSTOM_MARKER,
    ADDRESS,
    LAT_LONG,
    SEARCH,
    GOOGLE_MARKER,
}
