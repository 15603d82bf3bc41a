package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import app.database.queries.DatabaseStates
import app.database.queries.StateDao
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class StateRepositoryImpl(
    private val apiService: AlsaTraApi,
    private val statesDao: StateDao
)  {

    /**
     * The token is sent with a Bearer prefix, and the response is mapped to its domain model
     * before it becomes a result.
     */
    suspend fun getStates(token: String) = apiService.getStates(
        "Cache-Control",
        "Bearer " + token
        ).toDomainModel().asFlow()

    fun loadStates(): List<DatabaseStates> = statesDao.getAllState()

    fun deleteAllStates() = statesDao.deleteAll()

    fun updateState(states: List<DatabaseStates>) = statesDao.insertAll(states)
}
