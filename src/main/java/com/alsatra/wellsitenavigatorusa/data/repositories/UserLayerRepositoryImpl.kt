/*
 * Fetches the latest layer versions with the given token, maps the response to its domain model
 * and wraps it with asFlow.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class UserLayerRepositoryImpl(
    private val apiService: AlsaTraApi,
    val database: WellsiteDatabase
) {

    /**
     * Sends two fixed strings after the token on every call.
     */
    suspend fun layersLatestVersions(token: String) = apiService.getLatestLayerVersion(
        "Cache-Control",
        "Bearer " + token,
        "Android", "6.6.6"
    ).toDomainModel().asFlow()

}
