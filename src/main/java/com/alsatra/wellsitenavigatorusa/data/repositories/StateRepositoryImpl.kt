package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import app.database.queries.StateDao
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import navigation.Navigation

class StateRepositoryImpl(
    private val apiService: AlsaTraApi,
    private val statesDao: StateDao
)  {

    /**
     * The token is sent with a Bearer prefix, and the response is mapped to its domain model
     * before Navigation.wrap receives it.
     */
    suspend fun getStates(token: String) = Navigation.wrap(apiService.getStates(
        "Cache-Control",
        "Bearer " + token
        ).toDomainModel())
}
