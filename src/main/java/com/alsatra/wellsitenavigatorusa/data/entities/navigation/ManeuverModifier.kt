package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.google.gson.annotations.SerializedName

enum class ManeuverModifier(val description:String) {

    @SerializedName(value = "uturn")
    UTURN(description = "u turn"), // indicates reversal of direction.

    @SerializedName(value = "sharp right")
    SHARP_RIGHT(description = "sharp right"), // a sharp right turn

    @SerializedName(value = "right")
    RIGHT(description = "right"), // A normal turn to the right.

    @SerializedName(value = "slight right")
    SLIGHT_RIGHT(description = "slight right"), // a slight right turn

    @SerializedName(value = "straight")
    STRAIGHT(description = "straight"), // no relevant change in direction

    @SerializedName(value = "sharp left")
    SHARP_LEFT(description = "sharp left"), // a sharp left turn

    @SerializedName(value = "left")
    LEFT(description = "left"), // a normal left turn

    @SerializedName(value = "slight left")
    SLIGHT_LEFT(description = "slight left") // a slight left turn

}
