package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow
import api3.ApiService as AlsaTraApi

class EntranceRepositoryImpl(
    private val api: AlsaTraApi,
    private val database: WellsiteDatabase
) {

    /**
     * A null auth_token is interpolated as the text "null", giving the header "Bearer null".
     */
    suspend fun getEntrances(auth_token: String?) =
        api.getGates("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()

}
