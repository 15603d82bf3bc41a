/*
 * Reads every saved route from the database and posts their count to zoomLevel.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

internal fun setSizeMarkers(model: BaseActivityViewModel) {
    val distance =
        ArrayList(model.routeRepository.database.routeDao().getAll())
    model.zoomLevel.postValue(distance.size)
}
