package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class UserFeatureRepositoryImpl(private val apiService: AlsaTraApi) {

    /**
     * The user feature response is mapped to its domain model before it becomes a result.
     * The token gets the Bearer prefix.
     */
    suspend fun userFeatures(token: String) = apiService.getUserFeature(
        "Cache-Control",
        "Bearer " + token
    ).toDomainModel().asFlow()

}
