/*
 * Turns one favorite's entrances into GateData, attaches them to that favorite in the view model's
 * entranceList, and counts it as done in pendingCount, which each favorite's run shares; the run
 * that brings the count to the list size resets it and posts its own gate list.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData

class FavoriteGatesLoader(
    private val model: ChatViewModel,
    private val favoriteId: String,
) {

    fun run() {
        val gates = model.routeRepository.getEntrances(favoriteId)
        val gateDataList = arrayListOf<GateData>()

        // A null result from getEntrances leaves the list empty, so the favorite still gets an
        // empty gate list; a null onlineId or markerId becomes 0L.
        gates?.forEach {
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

        val id = favoriteId
        // Last matching favorite wins; falls back to the first one.
        var favIndex = 0
        model.entranceList.indices.forEach {
            favIndex =
                if ((model.entranceList[it] as FavoriteNormalData).id == id) it else favIndex
        }
        (model.entranceList[favIndex] as FavoriteNormalData).gates = gateDataList
        model.pendingCount += 1

        // Publish once every favorite has reported its gates.
        if (model.pendingCount == model.entranceList.size) {
            model.pendingCount = 0
            model.successState.postValue(gateDataList)
        }
    }
}
