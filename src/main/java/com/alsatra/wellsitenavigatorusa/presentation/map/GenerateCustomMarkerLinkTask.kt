/*
 * Encodes a marker's gates for a share link. The repository read and the encoding run on the
 * caller's dispatcher. Only the Branch link building moves to the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.generateCustomMarkerLinkTask(
    id: String,
    name: String,
    layerId: String,
    context: Context,
    callback: ShareMarker
) {
    // A null or empty list gives an empty gates parameter rather than an encoded empty array.
    val entrances = entranceRepository2.getEntrancesByMarkerId(id)
    // Serialise gates to JSON first, then Base64-encode.
    val entrancesBase64 = if (entrances.isNullOrEmpty()) {
        ""
    } else {
        val json = Gson().toJson(entrances)
        // NO_WRAP keeps the encoded value on a single line, with no inserted line breaks, so it
        // fits one link parameter.
        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
    withContext(Dispatchers.Main) {
        generateCustomMarkerLinkBranch(
            markerId = id,
            markerName = name,
            layerId = layerId,
            entrances = entrancesBase64,
            context = context,
            callback = callback
        )
    }
}
