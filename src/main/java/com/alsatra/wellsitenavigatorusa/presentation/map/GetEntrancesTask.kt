/*
 * Loads a marker's gates, publishes them to entrancesLiveData, then delivers the same list to the
 * callback on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.getEntrancesTask(markerId: String, callback: ((List<Entrance>?) -> Unit)?) {
    val entrances = entranceRepository2.getEntrancesByMarkerId(markerId)
    // postValue is used because this may run off the main thread.
    @Suppress("UNCHECKED_CAST")
    entrancesLiveData.postValue(entrances as List<Entrance>?)

    withContext(Dispatchers.Main) {
        getEntrancesCallbackTask(callback, entrances)
    }
}
