/*
 * Converts custom folder API responses into domain models. The list response maps each folder
 * element by element and keeps their order. The Retrofit wrapper converts the body only when the
 * call succeeds, and otherwise forwards the status code and error body.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import retrofit2.Response

fun com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderResponse.toDomainModel():
        com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.CustomFolder {
    return com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.CustomFolder(
        id = id,
        name = name,
        numberOfMarkers = numberOfMarkers
    )
}

fun com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.GetCustomFoldersResponse.toDomainModel(): com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder {
    return com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder(
        data = data.map { it.toDomainModel() },
        success = success
    )
}

fun Response<com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.GetCustomFoldersResponse>.toDomainModel()
        : Response<com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder> {
    return if (this.isSuccessful) {
        // A null body on a successful call stays null. Rebuilding the raw response carries its
        // status code and headers over to the new Response.
        Response.success(this.body()?.toDomainModel(), this.raw().newBuilder().build())
    } else {
        // Only non-2xx responses reach this error path.
        Response.error(this.code(), this.errorBody()!!)
    }
}
