/*
 * Converts state-list API responses into domain form. Each state copies its id, name, country
 * fields and selected flag. The list response maps every entry and keeps the success flag, and the
 * Retrofit-level function changes only the body type.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.state.ApiStateBody
import com.alsatra.wellsitenavigatorusa.domain.entities.state.StateBody
import com.alsatra.wellsitenavigatorusa.domain.entities.state.StatesResponse
import retrofit2.Response

fun ApiStateBody.toDomainModel(): StateBody {
    return StateBody(
        id = id,
        name = name,
        countryId = countryId,
        countryName = countryName,
        selected = selected
    )
}

/**
 * The API type has the same name, StatesResponse, as the imported domain type, so it is written
 * with its full package to tell the two apart.
 */
fun com.alsatra.wellsitenavigatorusa.data.entities.state.StatesResponse.toDomainModel(): StatesResponse {
    return StatesResponse(
        data = data.map { it.toDomainModel() },
        success = success
    )
}

/**
 * Keeps the status code and raw metadata; a 2xx with no body stays a success with a null body.
 */
fun Response<com.alsatra.wellsitenavigatorusa.data.entities.state.StatesResponse>.toDomainModel(): Response<StatesResponse> {
    return if (isSuccessful) {
        Response.success(
            body()?.toDomainModel(),
            raw().newBuilder().build()
        )
    } else {
        Response.error(
            code(),
            errorBody()!!
        )
    }
}
