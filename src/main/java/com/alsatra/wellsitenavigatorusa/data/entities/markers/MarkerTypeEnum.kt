/*
 * Lists the kinds of marker a MarkerTag can carry, including two add variants.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

enum class MarkerTypeEnum {
	LOCATION,
	CLUSTER,
	FAKE_LOCATION,
	ADD_CUSTOM_MARKER,
	CUSTOM_MARKER,
	ENTRANCE,
	ADD_ENTRANCE
}
