package com.alsatra.wellsitenavigatorusa.data.api.location

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * The location samples waiting to be sent, kept as a JSON list in the app's files dir. The
 * [LocationService] reads them and deletes the ones the server took.
 */
class LocationFileHelper {
    private val file = File(WellsiteApplication.instance.filesDir, FILE_NAME)
    private val gson = Gson()

    /** The stored samples, oldest first; empty when none are stored or the file can't be read. */
    fun locationDataRead(): List<LocationsTrackData> {
        if (!file.exists()) return emptyList()
        return try {
            gson.fromJson<List<LocationsTrackData>>(file.readText(), listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Deletes the first [count] stored samples. */
    fun deleteLocations(count: Int) {
        synchronized(LocationFileHelper::class.java) {
            file.writeText(gson.toJson(locationDataRead().drop(count), listType))
        }
    }

    private companion object {
        const val FILE_NAME = "locations.json"
        val listType = object : TypeToken<List<LocationsTrackData>>() {}.type
    }
}
