/*
 * Reads the marker row for id from the read-only database, converts it with c_2.l, appends one
 * GateData per entrance of that id to its gates, and then calls the callback on the main
 * dispatcher with the result, or with null when no row exists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.bumptech.glide.c_2
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationFromIdLoader(
    private val id: String,
    private val model: ChatViewModel,
    private val callback: (MyLocation?) -> Unit
) {

    suspend fun run() {

        // id must parse as an Int here and as a Long for markerId, or toInt and toLong throw
        // NumberFormatException.
        val locationEntity = WellsiteDatabaseReadOnly.instance!!.markerDao().findById(id.toInt())
        val myLocation = if (locationEntity != null) c_2.l(locationEntity, null) else null

        myLocation?.apply {
            val entrances = model.routeRepository.getEntrances(this@LocationFromIdLoader.id)
            if (this.gates == null) this.gates = arrayListOf()
            entrances?.forEach {
                this.gates!!.add(
                    GateData(
                        id = it.id.toLong(),
                        name = it.name,
                        lat = it.latitude,
                        lon = it.longitude,
                        markerId = this@LocationFromIdLoader.id.toLong()
                    )
                )
            }
        }
        withContext(Dispatchers.Main) {
            callback(myLocation)
        }

    }
}
