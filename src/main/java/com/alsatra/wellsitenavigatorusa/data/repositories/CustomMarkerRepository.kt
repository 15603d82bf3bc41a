package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.room.util.performBlocking
import api3.ApiService as AlsaTraApi
import app.database.queries.CustomMarker2
import app.database.queries.CustomMarkerFolder
import app.db.query.DatabaseQueryFunction
import androidx.room.util.performBlocking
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

    /** Removes every stored custom marker. */
    fun deleteAllCustomMarkers() {
        performBlocking(database.routeDao().`__db`, false, true, DatabaseQueryFunction(21))
    }

    /** Stores a marker the server knows by [id]; returns its local id. */
    fun insertCustomMarker(
        name: String,
        latitude: Double,
        longitude: Double,
        order: Int,
        id: Int,
        color: String,
        rootFolder: Boolean,
        status: Int,
    ): Long = database.routeDao().insertMarker(
        CustomMarker2(onlineId = id, name = name, latitude = latitude, longitude = longitude, order = order, color = color, mainFolder = rootFolder, status = status)
    )

    /** The local id of the custom folder the server knows by this id; null when none is stored. */
    fun getFolderID(name: Int): Long? = database.searchDao().getFolderIdById(name)

    fun insertCustomMarkerFolder(markerId: String, folderId: Long, order: Int) {
        database.clusterDao().addMarkerToFolder(CustomMarkerFolder(markerId.toInt(), folderId, order))
    }
}
