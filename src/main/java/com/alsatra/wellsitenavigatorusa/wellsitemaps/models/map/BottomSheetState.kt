package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

/**
 * Which bottom sheet the maps host shows over the map, if any.
 */
enum class BottomSheetState {
    CLOSED,
    STYLE,
    VOICE,
    NOTE,
    CREATE_OR_EDIT_NOTE
}
