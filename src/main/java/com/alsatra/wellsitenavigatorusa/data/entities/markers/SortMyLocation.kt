/*
 * Comparator that ranks MyLocation entries by how far they lie from actualLatLng, closest first;
 * each comparison runs the haversine formula on both entries and subtracts the results.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.google.android.gms.maps.model.LatLng

import java.util.Comparator
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class SortMyLocation (private val actualLatLng: LatLng) : Comparator<MyLocation> {

    // Haversine distance in meters
    private fun distance(actualLatitude: Double, actualLongitude: Double, otherLatitude: Double, otherLongitude: Double): Double {
        // Equatorial Earth radius (WGS 84) in meters, which turns the central angle from radians
        // into ground meters.
        val r = 6378137.0
        val latDistance = Math.toRadians(actualLatitude - otherLatitude)
        val lonDistance = Math.toRadians(actualLongitude - otherLongitude)
        val a = sin(latDistance / 2).pow(2.0) + cos(Math.toRadians(actualLatitude)) * cos(Math.toRadians(otherLatitude)) * sin(lonDistance / 2).pow(2.0)
        val c = 2 * asin(sqrt(a))
        return c * r
    }

    override fun compare(place1: MyLocation, place2: MyLocation): Int {
        val placeLatitudeA = place1.latitude
        val placeLongitudeA = place1.longitude
        val placeLatitudeB = place2.latitude
        val placeLongitudeB = place2.longitude

        val distanceA = distance(actualLatLng.latitude, actualLatLng.longitude, placeLatitudeA, placeLongitudeA)
        val distanceB = distance(actualLatLng.latitude, actualLatLng.longitude, placeLatitudeB, placeLongitudeB)

        // toInt drops the fraction, so a gap below one meter returns 0 and the entries tie, as
        // with 812.4 vs 811.9 m. The result fits Int because no distance here exceeds π·6378137 ≈
        // 2.0e7 m.
        val distance = (distanceA - distanceB).toInt()

        return distance
    }
}
