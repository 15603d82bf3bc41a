/*
 * Three stop kinds whose Gson SerializedName and stopType string both equal the constant's own
 * name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import com.google.gson.annotations.SerializedName

enum class StopType(val stopType: String) {
    @SerializedName("FAVORITE")
    FAVORITE(stopType = "FAVORITE"),

    @SerializedName("MARKER")
    MARKER(stopType = "MARKER"),

    @SerializedName("COORDINATE")
    COORDINATE(stopType = "COORDINATE")
}
