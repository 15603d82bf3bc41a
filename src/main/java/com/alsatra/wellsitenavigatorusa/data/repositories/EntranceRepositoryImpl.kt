package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.room.util.performBlocking
import app.database.queries.DatabaseEntrance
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

    /** Removes every stored entrance. */
    fun deleteAll() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM entrances").use { it.step() }
        }
    }

    /** Stores an entrance the server sent; the local id is generated. */
    fun insert(onlineId: Int, name: String, latitude: Double, longitude: Double, markerId: String) =
        database.favoriteDao().insertEntrance(DatabaseEntrance(onlineId, name, latitude, longitude, markerId.toInt()))

}
