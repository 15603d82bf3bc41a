/*
 * Visit states of a map event: never visited, inside, or already visited.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class MapEventStatus {
    NEVER_VISITED,
    INSIDE,
    ALREADY_VISITED
}
