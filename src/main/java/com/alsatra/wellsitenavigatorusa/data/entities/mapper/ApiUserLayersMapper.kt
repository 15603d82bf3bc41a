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
    // A 2xx status is a success, a bodiless one with a null body; anything else is rebuilt as an
    // error response.
    if (raw().isSuccessful) {
        return Response.success(body()?.toDomainModel(), this.raw().newBuilder().build())
    }
    // Only non-2xx replies reach here; they carry an error body.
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
