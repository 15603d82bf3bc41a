package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.lifecycle.map
import app.database.queries.LayerEntity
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

    /*Layers CRUD end*/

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
