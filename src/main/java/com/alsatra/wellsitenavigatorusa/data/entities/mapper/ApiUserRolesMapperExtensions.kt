package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiRole
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiUserRolesResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserRolesResponse

import retrofit2.Response

fun ApiUserRolesResponse.toUserRolesResponse(): UserRolesResponse {
    // Keeps role order; an empty role list yields an empty list.
    val data = this.data.map { apiRole: ApiRole -> apiRole.toRole() }
    return UserRolesResponse(data, success)
}

// Maps a successful body to the domain model; otherwise passes the error body through.
fun Response<ApiUserRolesResponse>.toUserRolesResponse(): Response<UserRolesResponse> {
    // A bodiless 2xx reply is returned as success with a null body.
    if (raw().isSuccessful) {
        return Response.success(body()?.toUserRolesResponse(), this.raw().newBuilder().build())
    }
    // Throws if the error body is absent.
    return Response.error(raw().code, errorBody()!!)
}
