package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.room.util.performBlocking
import app.database.queries.DatabaseHazmat
import app.database.queries.HazmatDao
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class HazmatRepositoryImpl(
    private val api: AlsaTraApi,
    private val hazmatDao: HazmatDao
) {


    /**
     * Vehicle profiles from the API are the hazmat data; a null token becomes "Bearer null".
     */
    suspend fun getHazmat(auth_token: String?) =
        api.getVehicleProfiles("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()

    /** Removes every stored hazmat profile. */
    fun deleteAllHazmat() {
        performBlocking(hazmatDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM hazmat").use { it.step() }
        }
    }

    /** Stores the profiles in one transaction; local ids are generated. */
    fun insertAllHazmat(profiles: List<DatabaseHazmat>) {
        performBlocking(hazmatDao.database, false, true) { connection -> hazmatDao.insertAdapter.insert(connection, profiles) }
    }

}
