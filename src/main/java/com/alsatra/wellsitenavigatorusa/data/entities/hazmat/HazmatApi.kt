package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import app.database.queries.DatabaseHazmat
import com.google.gson.Gson

fun List<GetHazmatResponseData>.asHazmatProfileModel() = map {
    // Arguments are positional and must follow DatabaseHazmat's order, which differs from the
    // response. Gson writes a null list as the text "null".
    DatabaseHazmat(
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
