package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.HazmatDao
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.AlsaTraApi
import extensions.asFlow

class HazmatRepositoryImpl(
    private val api: AlsaTraApi,
    private val hazmatDao: HazmatDao
) {


    /**
     * Vehicle profiles from the API are the hazmat data; a null token becomes "Bearer null".
     */
    suspend fun getHazmat(auth_token: String?) =
        api.getVehicleProfiles("Cache-Control", authToken = "Bearer $auth_token").toDomainModel().asFlow()

}
