package com.alsatra.wellsitenavigatorusa.common.activities

internal fun setSizeMarkers(model: BaseActivityViewModel) {
    val distance =
        com.bumptech.glide.c_2.i(model.routeRepository.database.routeDao().getAll())
    // The zoom level is set to the size of the result derived from all stored routes, not to a
    // zoom value.
    model.zoomLevel.setValue(distance.size)
}
