package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

/**
 * The location puck drawn for the user: the default puck, or the navigation arrow.
 */
enum class MapLocationPuck {
    Default,
    Navigation
}
