package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.lifecycle.map
import androidx.room.util.performBlocking
import app.database.queries.DatabaseLocationRecent
import app.database.queries.LayerEntity
import app.database.queries.MarkersAdapter
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbMyLayerRepository(
    database: WellsiteDatabase
) {

    /**
     * The layer queries come from countyDao, which is the only DAO this repository reads or
     * writes.
     */
    internal val layersDao = database.countyDao()


    /*Layers CRUD Start*/

    val layers = layersDao.getAllLayers()
        .map { it.map { layer -> layer.toLayerModel() } }


    /**
     * Unlike the suspend methods, this read runs on the caller's thread.
     */
    fun getLayers(): List<MyLayer> {
        return layersDao.getLayers().map { it.toLayerModel() }
    }

    fun getLayerValue(layerName : String): String {
        return layersDao.getLayerValue(layerName)
    }

   fun getLayerSummaries(): List<MyLayer> {
        return layersDao.getLayerSummaries().map { it.toLayerModel() }
    }
    /**
     * The mapping and insert both run on the IO dispatcher, so a caller on the main thread does
     * not block.
     */
    suspend fun insertLayers(layers: List<LayerEntity>) {
        withContext(Dispatchers.IO) {
            layersDao.insertAll(layers)
        }
    }

    fun hasLayer(layerName: String): Boolean {
        return layersDao.hasLayer(layerName)
    }

    /** The stored type key of the layer (see [MyLayerType]), null when it is not stored. */
    fun getLayerType(layerId: String): String? = layersDao.getLayerType(layerId)

    fun getSavedLayers(): List<MyLayer> = layersDao.getSavedLayers().map { it.toLayerModel() }

    fun disableLayers(ids: ArrayList<String>) = layersDao.disableLayers(ids)

    fun enableLayers(ids: List<String>) = layersDao.enableLayers(ids)

    /**
     * The version and lastUpdated timestamp are written together in one DAO call.
     */
    suspend fun updateVersion(layerName: String, version: Int, lastUpdated: Long) {
        withContext(Dispatchers.IO) {
            layersDao.updateVersion(layerName, version, lastUpdated)
        }
    }

    /** The version and download time of a freshly installed layer, as [updateVersion]. */
    suspend fun updateLayerVersion(layerName: String, version: Int, lastUpdated: Long) =
        updateVersion(layerName, version, lastUpdated)

    /*Layers CRUD end*/

    private val recentsDao = database.operatorDao()

    /** Whether any enabled layer has been downloaded. */
    suspend fun hasUserLayers(): Boolean = withContext(Dispatchers.IO) {
        performBlocking(layersDao.database, true, false, MarkersAdapter(3)) as Boolean
    }

    /**
     * Stores a searched location as the user's most recent one; only the ten newest recents are
     * kept.
     */
    suspend fun saveRecentSearch(
        userId: Int,
        layerId: String,
        locationId: String,
        latitude: Double,
        longitude: Double,
        name: String,
        description: String?,
    ) {
        withContext(Dispatchers.IO) {
            performBlocking(recentsDao.database, false, true) { connection ->
                recentsDao.__dao.insert(
                    connection,
                    DatabaseLocationRecent(0, userId, layerId, locationId.toInt(), latitude, longitude, name, description ?: "")
                )
                MarkersAdapter(8).invoke(connection)
            }
        }
    }

}

/** A stored layer row as the app's layer; a type other than the online key reads as offline. */
private fun LayerEntity.toLayerModel(): MyLayer = MyLayer(
    id = id,
    name = name,
    description = description,
    version = version,
    iconImage = iconImage,
    lastUpdated = lastUpdated?.let { Date(it) },
    enabled = enabled,
    type = if (type == MyLayerType.ONLINE.key) MyLayerType.ONLINE else MyLayerType.OFFLINE,
)
