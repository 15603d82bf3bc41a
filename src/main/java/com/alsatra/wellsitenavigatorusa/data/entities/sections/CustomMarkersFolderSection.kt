/*
 * Groups loose custom markers with folders that each carry their own markers, so both can be
 * passed together.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.sections

import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker

data class CustomMarkersFolderSection(
    val markers: List<CustomMarker>,
    val folders: List<CustomFolderWithMarkers>,
)
