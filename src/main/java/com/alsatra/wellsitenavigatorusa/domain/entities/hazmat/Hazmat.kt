package com.alsatra.wellsitenavigatorusa.domain.entities.hazmat

import com.google.gson.Gson
import model.ClearRerouteState

/**
 * Maps each profile to one ClearRerouteState in the same order, so an empty list gives an empty
 * list.
 */
fun List<GetHazmatData>.asHazmatProfileModel(): List<ClearRerouteState> {
    // Gson writes a null goods list as the text "null" and an empty one as "[]".
    return map {
        // Hazardous goods are stored as a JSON string; the last argument is always 1
        ClearRerouteState(
            it.id,
            it.profileName,
            Gson().toJson(it.shippedHazardousGoods),
            it.transportMode,
            it.default,
            it.height,
            it.grossWeight,
            it.weightPerAxle,
            it.weightPerAxleGroup,
            it.width,
            it.length,
            it.tunnelCategory,
            it.axleCount,
            it.trailerAxleCount,
            it.tiresCount,
            it.category,
            it.trailerCount,
            it.hovOccupancy,
            it.licensePlate,
            it.speedCap,
            it.type,
            it.units,
            1
        )
    }
}
