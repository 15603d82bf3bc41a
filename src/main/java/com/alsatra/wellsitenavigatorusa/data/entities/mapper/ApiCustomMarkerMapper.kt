/*
 * Converts custom marker API responses into domain models through three nested levels. The list
 * response maps each marker, and each marker maps its folder memberships, each made of a folder id
 * and an order. The Retrofit wrapper runs this chain only for a successful call that has a body.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import retrofit2.Response

fun com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody.toDomainModel():
        com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerFolderBody {
    return com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerFolderBody(
        folderId = folderId,
        order = order
    )
}

fun com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.GetCustomMarkersResponseData.toDomainModel():
        com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkersResponseData {
    return com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkersResponseData(
        id = id,
        name = name,
        latitude = latitude,
        longitude = longitude,
        userId = userId,
        color = color,
        rootFolder = rootFolder,
        folders = folders.map { it.toDomainModel() }
    )
}

fun com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.GetCustomMarkersResponse.toDomainModel():
        com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse {
    return com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse(
        data = data.map { it.toDomainModel() },
        success = success
    )
}

fun Response<com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.GetCustomMarkersResponse>.toDomainModel()
        : Response<com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse> {
    // A body with two markers, each in one folder, yields two domain markers with one folder entry
    // each, in their original order.
    return if (this.isSuccessful && this.body() != null) {
        Response.success(this.body()!!.toDomainModel(), this.raw().newBuilder().build())
    } else if (this.isSuccessful) {
        // The explicit type argument is needed because a bare null gives the compiler no body type
        // to infer. Status and headers still come from the rebuilt raw response.
        Response.success<com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse>(
            null,
            this.raw().newBuilder().build()
        )
    } else {
        Response.error(this.code(), this.errorBody()!!)
    }
}
