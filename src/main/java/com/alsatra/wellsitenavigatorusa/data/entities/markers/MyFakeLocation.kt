/*
 * Mutable record of a named point with coordinates, plus an optional id, description and
 * description type.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.alsatra.wellsitenavigatorusa.common.MarkerType

data class MyFakeLocation(
	var id: String?,
	var latitude: Double,
	var longitude: Double,
	var name: String,
	var description: String?,
	var descriptionType: MarkerType?
)
