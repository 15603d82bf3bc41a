package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.feature.ApiFeatureData
import com.alsatra.wellsitenavigatorusa.data.entities.feature.ApiUserFeature
import com.alsatra.wellsitenavigatorusa.data.entities.feature.ApiUserFeatureData
import com.alsatra.wellsitenavigatorusa.domain.entities.user_feature.FeatureData
import com.alsatra.wellsitenavigatorusa.domain.entities.user_feature.UserFeature
import com.alsatra.wellsitenavigatorusa.domain.entities.user_feature.UserFeatureData

import retrofit2.Response

/**
 * Keeps the order and count of the feature list; an empty list maps to an empty list.
 */
fun ApiUserFeatureData.toDomainModel(): UserFeatureData =
    UserFeatureData(userFeatures.map { it.toDomain() })

fun ApiUserFeature.toDomainModel(): UserFeature =
    UserFeature(data.toDomainModel(), success)

// Maps a successful body to the domain model; otherwise passes the error body through.
fun Response<ApiUserFeature>.toDomainModel(): Response<UserFeature> {
    // A 2xx reply with no body stays a success with a null body.
    if (raw().isSuccessful) {
        return Response.success(body()?.toDomainModel(), this.raw().newBuilder().build())
    }
    // Only non-2xx replies reach here; they carry an error body.
    return Response.error(raw().code, errorBody()!!)
}

fun ApiFeatureData.toDomain(): FeatureData =
    FeatureData(id)
