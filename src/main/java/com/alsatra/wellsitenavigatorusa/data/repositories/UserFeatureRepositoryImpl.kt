package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import navigation.Navigation

class UserFeatureRepositoryImpl(private val apiService: AlsaTraApi) {

    /**
     * The user feature response is mapped to its domain model before Navigation.wrap receives it.
     * The token gets the Bearer prefix.
     */
    suspend fun userFeatures(token: String) = Navigation.wrap(apiService.getUserFeature(
        "Cache-Control",
        "Bearer " + token
    ).toDomainModel())

}
