package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFolder
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder

/** Stored folders as the app shows them, in the same order. */
fun List<DatabaseFolder>.toFolders(): ArrayList<Folder> =
    mapTo(ArrayList(size)) { Folder(it.folderId, it.name, it.onlineId, it.userId, it.layerId) }

/** Stored entrances as the app shows them, in the same order; ids become strings. */
fun List<DatabaseEntrance>.toEntrances(): ArrayList<Entrance> =
    mapTo(ArrayList(size)) { Entrance(it.id.toString(), it.latitude, it.longitude, it.name, it.onlineId, it.markerId.toString()) }
