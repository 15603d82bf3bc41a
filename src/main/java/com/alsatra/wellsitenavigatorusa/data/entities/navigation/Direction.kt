/*
 * Turns a maneuver's type and optional modifier into readable text and a drawable id for a route
 * step. The type picks one of the shared modifier-to-drawable tables through getManeuverMap, and
 * resourceId then looks the modifier up in that table. An icon appears only when the type has a
 * table and that table holds the modifier. The tables are never changed after they are built.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import androidx.annotation.DrawableRes
import com.alsatra.wellsitenavigatorusa.R

class Direction(val maneuverType: ManeuverType, val maneuverModifier: ManeuverModifier?) {

    /**
     * Throws a NullPointerException when the maneuver's type is null; a null modifier is kept and
     * left to the tables.
     */
    constructor(maneuver: Maneuver) : this(maneuver.type!!, maneuver.modifier)

    companion object {

        // Keys are nullable so a table can hold a null entry; this one has none, so TURN with no
        // modifier, or with STRAIGHT, yields no icon.
        private val turnModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.SHARP_RIGHT to R.drawable.ic_turn_sharp_right,
            ManeuverModifier.SHARP_LEFT to R.drawable.ic_turn_sharp_left,
            ManeuverModifier.LEFT to R.drawable.ic_turn_left,
            ManeuverModifier.RIGHT to R.drawable.ic_turn_right,
            ManeuverModifier.SLIGHT_RIGHT to R.drawable.ic_turn_slight_right,
            ManeuverModifier.SLIGHT_LEFT to R.drawable.ic_turn_slight_left,
            ManeuverModifier.UTURN to R.drawable.ic_roundabout_uturn
        )

        private val newNameModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.STRAIGHT to R.drawable.ic_route_continue_straight,
            ManeuverModifier.RIGHT to R.drawable.ic_turn_right_new_name,
            ManeuverModifier.LEFT to R.drawable.ic_turn_left_new_name,
            ManeuverModifier.SLIGHT_RIGHT to R.drawable.ic_turn_slight_right,
            ManeuverModifier.SLIGHT_LEFT to R.drawable.ic_turn_slight_left
        )

        // Departure and arrival return the same fixed id for every listed modifier, null included;
        // an unlisted one such as SLIGHT_LEFT still yields null.
        private val departModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.STRAIGHT to 2131231011,
            ManeuverModifier.LEFT to 2131231011,
            ManeuverModifier.RIGHT to 2131231011,
            null to 2131231011
        )

        private val arriveModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.STRAIGHT to 2131231011,
            ManeuverModifier.LEFT to 2131231011,
            ManeuverModifier.RIGHT to 2131231011,
            null to 2131231011
        )

        private val rampModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.RIGHT to R.drawable.ic_ramp_right,
            ManeuverModifier.LEFT to R.drawable.ic_ramp_left
        )

        // Fork reuses the new-name turn icons for its two sides.
        private val forkModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.RIGHT to R.drawable.ic_turn_right_new_name,
            ManeuverModifier.LEFT to R.drawable.ic_turn_left_new_name
        )

        private val endOfRoadModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.RIGHT to R.drawable.ic_end_of_rad_right,
            ManeuverModifier.LEFT to R.drawable.ic_end_of_road_left
        )

        // Every listed modifier, null included, maps to the straight-ahead icon.
        private val continueModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.STRAIGHT to R.drawable.ic_route_continue_straight,
            ManeuverModifier.LEFT to R.drawable.ic_route_continue_straight,
            ManeuverModifier.RIGHT to R.drawable.ic_route_continue_straight,
            ManeuverModifier.SLIGHT_RIGHT to R.drawable.ic_route_continue_straight,
            ManeuverModifier.SLIGHT_LEFT to R.drawable.ic_route_continue_straight,
            null to R.drawable.ic_route_continue_straight
        )

        private val roundaboutModifierMap: HashMap<ManeuverModifier?, Int> = hashMapOf(
            ManeuverModifier.STRAIGHT to R.drawable.ic_roundabout_straight,
            ManeuverModifier.RIGHT to R.drawable.ic_roundabout_right,
            ManeuverModifier.LEFT to R.drawable.ic_roundabout_left
        )

        // Returns null for any type not named here, which makes resourceId null whatever the
        // modifier; MERGE uses the ramp icons and ROTARY shares the roundabout table.
        private fun getManeuverMap(type: ManeuverType): HashMap<ManeuverModifier?, Int>? {
            return when (type) {
                ManeuverType.TURN -> turnModifierMap
                ManeuverType.NEW_NAME -> newNameModifierMap
                ManeuverType.DEPART -> departModifierMap
                ManeuverType.ARRIVE -> arriveModifierMap
                ManeuverType.MERGE -> rampModifierMap
                ManeuverType.FORK -> forkModifierMap
                ManeuverType.END_OF_ROAD -> endOfRoadModifierMap
                ManeuverType.CONTINUE -> continueModifierMap
                ManeuverType.ROUNDABOUT -> roundaboutModifierMap
                ManeuverType.ROTARY -> roundaboutModifierMap
                else -> null
            }
        }
    }

    private fun getDirectionDescription(type: ManeuverType, modifier: ManeuverModifier?): String {
        // With a null modifier the template leaves a trailing space after the type text, which
        // trim removes; trim also strips outer whitespace from either description.
        return "${type.description} ${modifier?.description ?: ""}".trim()
    }

    /**
     * Rebuilt on each read from the two constructor values.
     */
    val description: String get() = getDirectionDescription(maneuverType, maneuverModifier)

    /**
     * Null when the type has no table or its table lacks the modifier; for example, ROUNDABOUT
     * with SLIGHT_LEFT finds the table but no key.
     */
    @get:DrawableRes val resourceId: Int? get() = getManeuverMap(maneuverType)?.get(maneuverModifier)
}
