package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.lifecycle.map
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbMyLayerRepository(
    database: WellsiteDatabase
) {

    /**
     * The layer queries come from countyDao, which is the only DAO this repository reads or
     * writes.
     */
    private val layersDao = database.countyDao()


    /*Layers CRUD Start*/

    val layers = layersDao.getAllLayers()
        .map { it.map { layer -> layer.toLayerModel() } }


    /**
     * Unlike the suspend methods, this read runs on the caller's thread.
     */
    fun getLayers(): List<LayerModel> {
        return layersDao.getLayers()
    }

    fun getLayerValue(layerName : String): String {
        return layersDao.getLayerValue(layerName)
    }

   fun getLayerSummaries(): List<LayerSummaryModel> {
        return layersDao.getLayerSummaries()
    }
    /**
     * The mapping and insert both run on the IO dispatcher, so a caller on the main thread does
     * not block.
     */
    suspend fun insertLayers(layers: List<LayerModel>) {
        withContext(Dispatchers.IO) {
            layersDao.insertAll(layers.map { it.toLayerEntity() })
        }
    }

    fun hasLayer(layerName: String): Boolean {
        return layersDao.hasLayer(layerName)
    }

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
