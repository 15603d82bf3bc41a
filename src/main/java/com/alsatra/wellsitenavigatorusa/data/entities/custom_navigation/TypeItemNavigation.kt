/*
 * Kinds of items in a custom navigation list, covering notes, markers, stops, start and end
 * points, attached routes and turns. Each constant's Gson SerializedName and typeItem string equal
 * its own name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import com.google.gson.annotations.SerializedName

enum class TypeItemNavigation(val typeItem: String) {
    @SerializedName("NOTE")
    NOTE("NOTE"),

    @SerializedName("MARKER")
    MARKER("MARKER"),

    @SerializedName("STOP")
    STOP("STOP"),

    @SerializedName("START_POINT")
    START_POINT("START_POINT"),

    @SerializedName("END_POINT")
    END_POINT("END_POINT"),

    @SerializedName("ATTACHED_ROUTE")
    ATTACHED_ROUTE("ATTACHED_ROUTE"),

    @SerializedName("TURN_LEFT")
    TURN_LEFT("TURN_LEFT"),

    @SerializedName("TURN_RIGHT")
    TURN_RIGHT("TURN_RIGHT"),

    /**
     * The TO_DELETE turns are separate constants, so comparing against TURN_LEFT or TURN_RIGHT
     * never matches them.
     */
    @SerializedName("TURN_LEFT_TO_DELETE")
    TURN_LEFT_TO_DELETE("TURN_LEFT_TO_DELETE"),

    @SerializedName("TURN_RIGHT_TO_DELETE")
    TURN_RIGHT_TO_DELETE("TURN_RIGHT_TO_DELETE")
}
