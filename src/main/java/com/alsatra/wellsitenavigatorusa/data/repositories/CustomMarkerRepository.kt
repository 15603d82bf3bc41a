package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class CustomMarkerRepository(
    private val api: AlsaTraApi,
    private val database: WellsiteDatabase
) {

    /**
     * The token gets the "Bearer " prefix added here; the mapped markers become a result.
     */
    suspend fun getCustomMarkers(token: String) =
        api.getCustomMarkers("Cache-Control", authProp = "Bearer $token").toDomainModel().asFlow()
}
