/*
 * Bundles one favorites section: an optional title, a section type, and the favorite locations and
 * folders in it.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.sections

import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

data class FavoriteFolderSection(
    val title: String?,
    val type: FavoriteFolderSectionType,
    val favorites: List<MyLocation>,
    val folders: List<Folder>
)
