/*
 * Reasons a route is recalculated, each carrying a wire string in value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

enum class RecalculateRouteType(val value: String) {
    START_ROUTE("start_route"),
    RECALCULATE_ROUTE("recalculate_route"),
    /**
     * The string is "edited_stops", not the constant's name, so use value rather than name.
     */
    EDIT_STOPS("edited_stops"),
    RETURN_TO_ROUTE("return_to_route");
}
