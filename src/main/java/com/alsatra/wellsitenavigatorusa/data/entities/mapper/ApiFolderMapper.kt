/*
 * Converts folder API responses into domain folder models. Each folder copies its id, name and
 * layerId, the list response maps every folder in order and keeps the success flag, and the
 * Retrofit-level function applies that conversion while keeping the HTTP status.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.folder.FolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.folder.GetFoldersResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.folder.FolderData
import com.alsatra.wellsitenavigatorusa.domain.entities.folder.GetFolders
import retrofit2.Response

fun FolderResponse.toDomainModel(): FolderData {
    return FolderData(
        id = id,
        name = name,
        layerId = layerId
    )
}

fun GetFoldersResponse.toDomainModel(): GetFolders {
    return GetFolders(
        data = data.map { dataItem -> dataItem.toDomainModel() },
        success = success,
    )
}

fun Response<GetFoldersResponse>.toDomainModel(): Response<GetFolders> {
    // A 2xx response with no body stays a success with a null body.
    return if (isSuccessful) {
        Response.success<GetFolders>(
            body()?.toDomainModel(),
            raw().newBuilder().build(),
        )
    } else {
        // Non-2xx responses keep their status code and pass on the same error body object, so the
        // body type changes without the error content being read here.
        Response.error(
            code(),
            errorBody()!!,
        )
    }
}
