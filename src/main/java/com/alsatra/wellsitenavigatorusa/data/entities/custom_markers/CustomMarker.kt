package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

/**
 * Copies an add body into an update body under the given id, turning coordinates into strings.
 */
fun AddCustomMarkersBody.asUpdateCustomMarkerBody(id: Int) =
    UpdateCustomMarkersBody(
        id,
        name,
        color,
        latitude.toString(),
        longitude.toString(),
        rootFolder,
        folders
    )
