/*
 * Holds a selected marker's tag, map position and optional title as one value with structural
 * equality.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag

data class SavedMarkerSelection(
  val tag: MarkerTag,
  val position: LatLng,
  val title: String?
)
