package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toEntrances
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import app.database.queries.DatabaseEntrance
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance

class EntranceRepository2(val database: WellsiteDatabase) {

    fun getAllEntrances(): ArrayList<*> {
        return database.favoriteDao().getAllEntrances().toEntrances()
    }

    /**
     * markerId must be a decimal integer string; toInt() throws NumberFormatException otherwise,
     * before any query runs.
     */
    fun getEntrancesByMarkerId(markerId: String): ArrayList<*>? {
        val entrances =
            database.favoriteDao().getEntrancesByMarkerId(markerId.toInt())
        // A null result from the DAO is passed through as null rather than converted to an empty
        // list.
        return entrances?.let { it.toEntrances() }
    }

    fun insertEntrance(
        name: String,
        latitude: Double,
        longitude: Double,
        folderId: Int?,
        markerId: String
    ): Long {
        return database.favoriteDao().insertEntrance(
            DatabaseEntrance(
                onlineId = folderId,
                name = name,
                latitude = latitude,
                longitude = longitude,
                markerId = markerId.toInt()
            )
        )
    }

    /**
     * id is parsed with toLong(), so a non-numeric id throws before the update is issued.
     */
    fun updateEntrance(folderId: Int, id: String) {
        database.favoriteDao().updateEntrance(folderId, id.toLong())
    }

    /** The marker's entrances; markerId must be a decimal integer string. */
    fun getEntrances(markerId: String): List<Entrance> =
        database.favoriteDao().getEntrancesByMarkerId(markerId.toInt()).toEntrances()

    /** Stores the id the server gave the entrance, as [updateEntrance]. */
    fun updateServerId(onlineId: Int, id: String) = updateEntrance(onlineId, id)

    /** Deletes the entrance here; the id must be numeric. */
    fun deleteGate(id: String) = database.favoriteDao().deleteEntrance(id.toLong())

    /** Stores shared gates as the user's own entrances, not yet known to the server. */
    fun insertEntrances(gates: List<GateData>) {
        gates.forEach { insertEntrance(it.name, it.lat, it.lng, null, it.markerId.toString()) }
    }
}
