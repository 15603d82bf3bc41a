/*
 * Mutable record of a cluster's coordinates, state id, size, geohash and zoom level.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

data class MyCluster(
	var latitude: Double,
	var longitude: Double,
	var stateId: String,
	var size: Int,
	var geoHash: String,
	var zoom: Int
)
