package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.google.gson.annotations.SerializedName

enum class ManeuverType(val description:String){

    @SerializedName(value = "turn")
    TURN(description = "turn"), // A basic turn in the direction specified

    @SerializedName(value = "new name")
    NEW_NAME(description = "new name"), // The road changes names at an intersection without a turn.

    @SerializedName(value = "depart")
    DEPART(description = "depart"), // Indicates departure from a leg

    @SerializedName(value = "arrive")
    ARRIVE(description = "arrive"), // Indicates arrival at a destination

    @SerializedName(value = "merge")
    MERGE(description = "merge"), // a merge

    @SerializedName(value = "on ramp")
    ON_RAMP(description = "on ramp"), // an entrance ramp.

    @SerializedName(value = "off ramp")
    OFF_RAMP(description = "off ramp"), // an exit ramp.

    @SerializedName(value = "fork")
    FORK(description = "fork"), // a fork in the road

    @SerializedName(value = "end of road")
    END_OF_ROAD(description = "end of road"), // a T shape intersection

    @SerializedName(value = "continue")
    CONTINUE(description = "continue"), // no turn but change in direction, pronounced to the name change instruction

    @SerializedName(value = "roundabout")
    ROUNDABOUT(description = "roundabout"), // a traffic roundabout with a given exit

    @SerializedName(value = "rotary")
    ROTARY(description = "rotary"), // a traffic roundabout with a specified exit, but more than one lane

    @SerializedName(value = "roundabout turn")
    ROUNDABOUT_TURN(description = "roundabout turn"), // representing the maneuver at the exit of a roundabout to enter a different street

    @SerializedName(value = "notification")
    NOTIFICATION(description = "notification"), // a preparatory instruction which is added to notify only, as there is no maneuver carried out between extra instruction

    /**
     * Has no inline note; the wire string alone distinguishes it from ROUNDABOUT_TURN.
     */
    @SerializedName(value = "exit roundabout")
    EXIT_ROUNDABOUT(description = "exit roundabout"),

    @SerializedName(value = "exit rotary")
    EXIT_ROTARY(description = "exit rotary")

}
