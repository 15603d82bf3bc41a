/*
 * Maps entrance API responses into domain entrance models. Each entry copies its marker id,
 * coordinates, name, online id and user id. The list wrapper maps the entries in order and copies
 * the success flag, and the Retrofit wrapper converts only successful calls.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.GetEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.GetEntranceResponseData
import com.alsatra.wellsitenavigatorusa.domain.entities.entrance.GetEntrance
import com.alsatra.wellsitenavigatorusa.domain.entities.entrance.GetEntranceData

import retrofit2.Response

fun GetEntranceResponse.toDomainModel(): GetEntrance {
    return GetEntrance(
        data = data.map { it.toDomainModel() },
        success = success
    )
}

fun GetEntranceResponseData.toDomainModel(): GetEntranceData {
    return GetEntranceData(
        markerId = markerId,
        latitude = latitude,
        longitude = longitude,
        name = name,
        onlineId = onlineId,
        userId = userId
    )
}

/**
 * A successful response is converted, an empty body staying null; everything else becomes an
 * error Response.
 */
fun Response<GetEntranceResponse>.toDomainModel(): Response<GetEntrance> {
    return if (this.isSuccessful) {
        // Rebuilding the raw response carries the original status code and headers over to the
        // converted Response.
        Response.success(this.body()?.toDomainModel(), this.raw().newBuilder().build())
    } else {
        // Only non-2xx responses reach this error path.
        Response.error(this.code(), this.errorBody()!!)
    }
}
