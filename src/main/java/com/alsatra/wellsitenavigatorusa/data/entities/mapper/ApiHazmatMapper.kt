/*
 * Turns vehicle-profile API responses into domain objects. Each record's fields, such as
 * dimensions, axle and trailer counts, speed cap and units, are copied one to one. The list
 * response maps every record in order and keeps the success flag, and the Retrofit-level function
 * wraps that result in a new Response with the same status.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.GetHazmatResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.GetHazmatResponseData
import com.alsatra.wellsitenavigatorusa.domain.entities.hazmat.GetHazmat
import com.alsatra.wellsitenavigatorusa.domain.entities.hazmat.GetHazmatData
import retrofit2.Response

/**
 * Each field is copied by name with no unit conversion or defaulting, so values such as height or
 * grossWeight reach the domain exactly as the server sent them.
 */
fun GetHazmatResponseData.toDomainModel(): GetHazmatData {
    return GetHazmatData(
        id = id,
        profileName = profileName,
        default = default,
        transportMode = transportMode,
        shippedHazardousGoods = shippedHazardousGoods,
        height = height,
        grossWeight = grossWeight,
        weightPerAxle = weightPerAxle,
        weightPerAxleGroup = weightPerAxleGroup,
        width = width,
        length = length,
        tunnelCategory = tunnelCategory,
        axleCount = axleCount,
        trailerAxleCount = trailerAxleCount,
        tiresCount = tiresCount,
        category = category,
        trailerCount = trailerCount,
        hovOccupancy = hovOccupancy,
        licensePlate = licensePlate,
        speedCap = speedCap,
        type = type,
        units = units,
    )
}

fun GetHazmatResponse.toDomainModel(): GetHazmat {
    return GetHazmat(
        data = data.map { responseData -> responseData.toDomainModel() },
        success = success,
    )
}

fun Response<GetHazmatResponse>.toDomainModel(): Response<GetHazmat> {
    // A successful status without a body keeps its status and yields a null body, not an empty list.
    return if (isSuccessful) {
        Response.success(
            body()?.toDomainModel(),
            raw().newBuilder().build(),
        )
    } else {
        // Non-2xx responses keep their code and hand on the unread error body, leaving any parsing
        // of it to the caller.
        Response.error(
            code(),
            errorBody()!!,
        )
    }
}
