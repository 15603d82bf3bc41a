package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.layer.ApiLayerLatestVersion
import com.alsatra.wellsitenavigatorusa.data.entities.layer.ApiLayerLatestVersionData
import com.alsatra.wellsitenavigatorusa.domain.entities.user_layers.LayerLatestVersion
import com.alsatra.wellsitenavigatorusa.domain.entities.user_layers.LayerLatestVersionData

import retrofit2.Response

/**
 * Each layer entry is mapped in order; an empty list stays empty.
 */
fun ApiLayerLatestVersion.toDomainModel(): LayerLatestVersion =
        LayerLatestVersion(
            data.map { it.toDomain() },
            success
        )

// Maps a successful body to the domain model; otherwise passes the error body through.
fun Response<ApiLayerLatestVersion>.toDomainModel(): Response<LayerLatestVersion> {
    // Success needs both a 2xx status and a parsed body; anything else is rebuilt as an error
    // response.
    if (raw().isSuccessful && body() != null) {
        return Response.success(body()!!.toDomainModel(), this.raw().newBuilder().build())
    }
    // The non-null assertion throws when there is no error body, including a bodiless 2xx reply.
    return Response.error(raw().code, errorBody()!!)
}

fun ApiLayerLatestVersionData.toDomain(): LayerLatestVersionData =
    LayerLatestVersionData(
        layerId,
        lastVersion,
        type,
        description,
        enabled,
        icon,
        name
    )
