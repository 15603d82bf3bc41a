/*
 * Loads vehicle profiles from the server as a flow of domain models and manages the locally stored
 * profiles through the hazmat DAO. Clearing runs as one blocking transaction, while inserts go one
 * profile per call.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.room.util.performBlocking
import app.database.queries.DatabaseHazmat
import app.database.queries.HazmatDao
import app.database.queries.MarkersAdapter
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class HazmatRepositoryImpl(
    private val api: AlsaTraApi,
    private val hazmatDao: HazmatDao
) {


    suspend fun getHazmat(auth_token: String?) =
        api.getVehicleProfiles("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()

    /** Removes every stored profile, the default one included. */
    fun deleteAllHazmat() {
        // Blocks the calling thread while Room runs the action on a writable connection
        // (isReadOnly false) inside a transaction (inTransaction true).
        performBlocking(hazmatDao.database, false, true, MarkersAdapter(2))
    }

    fun insertAllHazmat(profiles: List<DatabaseHazmat>) {
        // Each profile gets its own insert call, in list order; an empty list does nothing.
        profiles.forEach { hazmatDao.insert(it) }
    }
}
