/*
 * Kinds of map events, from notes and route changes to turns and the end.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class MapEventType {
    NOTE,
    CHANGE_ROUTE,
    DEFAULT,
    END,
    TURN_LEFT,
    TURN_RIGHT
}
