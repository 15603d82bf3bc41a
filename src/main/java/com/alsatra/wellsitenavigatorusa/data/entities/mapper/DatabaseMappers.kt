package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import app.database.queries.CustomFolder2
import app.database.queries.CustomMarker2
import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder

/** Stored folders as the app shows them, in the same order. */
fun List<DatabaseFolder>.toFolders(): ArrayList<Folder> =
    mapTo(ArrayList(size)) { Folder(it.folderId, it.name, it.onlineId, it.userId, it.layerId) }

/** Stored entrances as the app shows them, in the same order; ids become strings. */
fun List<DatabaseEntrance>.toEntrances(): ArrayList<Entrance> =
    mapTo(ArrayList(size)) { Entrance(it.id.toString(), it.latitude, it.longitude, it.name, it.onlineId, it.markerId.toString()) }

/** A stored custom marker as the app shows it; the id becomes text. */
fun CustomMarker2.toCustomMarker(): CustomMarker =
    CustomMarker(id.toString(), latitude, longitude, name, onlineId, color = color, order = order, mainFolder = mainFolder, status = status)

fun List<CustomMarker2>.toCustomMarkers(): ArrayList<CustomMarker> = mapTo(ArrayList(size)) { it.toCustomMarker() }

/** Stored custom folders as the app shows them, without their markers; null gives an empty list. */
fun List<CustomFolder2>?.asListOrEmpty(): ArrayList<CustomFolderWithMarkers> =
    this.orEmpty().mapTo(ArrayList()) { CustomFolderWithMarkers(it.folderId, it.name, it.onlineId, it.userId) }
