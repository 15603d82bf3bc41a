package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import common.toResult

class CustomMarkerRepository(
    private val api: AlsaTraApi,
    private val database: WellsiteDatabase
) {

    /**
     * The token gets the "Bearer " prefix added here; the mapped markers are wrapped by toResult.
     */
    suspend fun getCustomMarkers(token: String) =
        api.getCustomMarkers("Cache-Control", bearer = "Bearer $token").toDomainModel().toResult()
}
