package com.alsatra.wellsitenavigatorusa.presentation.map

internal suspend fun MapViewModel.loadCustomMarkers(userId: Int) {
    // Tag ids are normalised through Long so they compare as strings with marker ids.
    val ids = database.tagDao().getTagIds(userId).map { it.toLong().toString() }
    val all = com.bumptech.glide.c_2.i(localDataSource.routeDao().getAll())
    // When showAllCustomMarkers is not true, markers whose id is tagged for this user are hidden.
    customMarkers.value =
        if (showAllCustomMarkers.value == true) all else all.filter { !ids.contains(it.id) }
}
