/*
 * Adds an entrance unless one with the same name and coordinates is already stored locally. A new
 * one is inserted into the database and then posted to the server. When the response carries an
 * id, that id is saved on the local row. A separate repository is built from the database instance
 * for the local reads and writes, while the upload goes through the view model's entrance
 * repository.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.addNewEntranceTask(
    viewModel: MapViewModel,
    newEntrance: Entrance,
    id: String,
    accessToken: String,
    callback: (String) -> Unit,
) {
    val entranceRepo2 = EntranceRepository2(
        WellsiteDatabase.getInstance(
            viewModel.application.applicationContext
        )
    )
    // Only items of type Entrance are kept from the repository's list before the duplicate check.
    val entranceList = entranceRepo2.getAllEntrances().filterIsInstance<Entrance>()
    var isEntranceExist = false
    entranceList.forEach {
        // A match needs an equal name and equal latitude and longitude, compared after conversion
        // to Double.
        if (it.name == newEntrance.name && newEntrance.latitude.toDouble() == it.latitude.toDouble() && newEntrance.longitude.toDouble() == it.longitude.toDouble()) {
            isEntranceExist = true
        }
    }
    // On a duplicate the function returns before inserting or uploading, and the callback is never
    // invoked.
    if (isEntranceExist) return
    val newId = entranceRepo2.insertEntrance(
        newEntrance.name, newEntrance.latitude, newEntrance.longitude, null, id
    )
    try {
        // id.toInt() throws for a non-numeric id inside the try, so the error is logged and the
        // row keeps no server id.
        val response = viewModel.entranceRepository.addEntrance(
            accessToken, AddEntranceBody(
                id.toInt(),
                newEntrance.name,
                newEntrance.latitude.toDouble(),
                newEntrance.longitude.toDouble()
            )
        )
        if (response.isSuccessful) {
            response.body()?.data?.id?.let {
                entranceRepo2.updateServerId(it, newId.toString())
            }
        }
    } catch (e: Exception) {
        // Failures are logged and swallowed, and the callback is still posted below.
        Timber.tag("ApiEntrance").e(e)
    }
    // The callback fires after the upload, once the server's id is stored (a card that listed the
    // entrance before could not delete it on the server), and receives the caller's id, not the
    // inserted row id.
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        callback(id)
    }
}
