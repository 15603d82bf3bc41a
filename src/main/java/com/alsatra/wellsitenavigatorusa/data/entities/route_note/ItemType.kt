/*
 * Lists route item kinds, each paired with a lowercase snake_case value string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route_note

enum class ItemType(val value: String) {
    NOTE("note"),
    STOP("stop"),
    TURN_RIGHT("turn_right"),
    TURN_LEFT("turn_left"),
    TURN_LEFT_TO_DELETE("turn_left_to_delete"),
    TURN_RIGHT_TO_DELETE("turn_right_to_delete"),
}
