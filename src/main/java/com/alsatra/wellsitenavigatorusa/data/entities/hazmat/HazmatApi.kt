/*
 * Turns server hazmat profiles into database rows, one row per profile in the same order. Each
 * field is copied unchanged, except the goods list, which is stored as Gson JSON text.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import app.database.queries.DatabaseHazmat
import com.google.gson.Gson

/**
 * An empty input gives an empty list. The default flag is stored as isDefault. Each element gets
 * its own Gson instance, so a goods list of A and B is stored as the text ["A","B"].
 */
fun List<GetHazmatResponseData>.asHazmatProfileModel() = map {
    // The server id becomes onlineId, and the local id is generated on insert. Gson writes a null
    // list as the text "null".
    DatabaseHazmat(
            onlineId = it.id,
            profileName = it.profileName,
            shippedHazardousGoods = Gson().toJson(it.shippedHazardousGoods),
            transportMode = it.transportMode,
            isDefault = it.default,
            height = it.height,
            grossWeight = it.grossWeight,
            weightPerAxle = it.weightPerAxle,
            weightPerAxleGroup = it.weightPerAxleGroup,
            width = it.width,
            length = it.length,
            tunnelCategory = it.tunnelCategory,
            axleCount = it.axleCount,
            trailerAxleCount = it.trailerAxleCount,
            tiresCount = it.tiresCount,
            category = it.category,
            trailerCount = it.trailerCount,
            hovOccupancy = it.hovOccupancy,
            licensePlate = it.licensePlate,
            speedCap = it.speedCap,
            type = it.type,
            units = it.units
    )
}
