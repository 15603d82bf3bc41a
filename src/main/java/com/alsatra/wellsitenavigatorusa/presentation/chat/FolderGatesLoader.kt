/*
 * Fetches the entrances for one id, converts them to GateData, and writes that list onto each
 * favorite in the view model's gateList folders whose id equals a gate's markerId. Each run
 * increments selectedIndex once; when it equals the number of favorites across all folders, the
 * counter is reset and this run's gate list is posted to folderGatesState.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData

import kotlin.Pair

class FolderGatesLoader(
    private val model: ChatViewModel,
    private val favoriteId: String,
) {

    fun run() {
        val entrances = model.routeRepository.getEntrances(favoriteId)
        val gateDataList = arrayListOf<GateData>()

        entrances?.forEach {
            gateDataList.add(
                GateData(
                    it.onlineId?.toLong() ?: 0L,
                    it.name,
                    it.latitude,
                    it.longitude,
                    it.markerId?.toLong() ?: 0L
                )
            )
        }

        // Each gate is searched for separately, so the same full list is assigned once per gate;
        // with no match the path stays at (0, 0), the first favorite of the first folder, and an
        // empty list assigns nothing.
        gateDataList.forEach { gate ->
            val id = gate.markerId.toString()
            // Folder and marker position of the last matching favorite.
            var gatePath = Pair(0, 0)
            model.gateList.indices.forEach { folder ->
                for (favNormal in 0 until (model.gateList[folder] as FavoriteFolderData).markers.size) {
                    if (((model.gateList[folder] as FavoriteFolderData).markers[favNormal] as FavoriteNormalData).id == id) {
                        gatePath = Pair(folder, favNormal)
                    }
                }
            }
            if (model.gateList.size >= gatePath.first - 1) ((model.gateList[gatePath.first] as FavoriteFolderData).markers[gatePath.second] as FavoriteNormalData).gates = (
                gateDataList
            )
        }

        model.selectedIndex++
        var allFavorites = 0
        model.gateList.forEach { allFavorites += (it as FavoriteFolderData).markers.size }

        // Publish once every favorite in every folder has reported its gates.
        if (model.selectedIndex == allFavorites) {
            model.selectedIndex = 0
            model.folderGatesState.postValue(gateDataList)
        }
    }
}
