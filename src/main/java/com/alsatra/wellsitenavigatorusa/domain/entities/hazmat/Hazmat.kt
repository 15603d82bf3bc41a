/*
 * Converts fetched hazmat profile records into DatabaseHazmat rows for local storage. It maps each
 * record to exactly one row and passes its fields by position to the DatabaseHazmat constructor.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.hazmat

import com.google.gson.Gson
import app.database.queries.DatabaseHazmat

/**
 * The result keeps the input's order and size, so an empty list yields an empty list. The remote
 * id goes in the second slot, apart from the local key.
 */
fun List<GetHazmatData>.asHazmatProfileModel(): List<DatabaseHazmat> {
    // Arguments are positional and several share a type, such as the Double? dimensions, so
    // reordering DatabaseHazmat's constructor would silently swap values. A null goods list
    // serializes as the text null, not [].
    return map {
        // Hazardous goods are stored as a JSON string; the local id 0 lets Room generate it
        DatabaseHazmat(
            0, it.id,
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
            it.units
        )
    }
}
