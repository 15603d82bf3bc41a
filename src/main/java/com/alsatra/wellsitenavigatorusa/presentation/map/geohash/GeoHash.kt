/*
 * Encodes a point into a geohash string by halving the longitude and latitude ranges in turn and
 * packing each five halvings into one base-32 character. It also decodes a string back into its
 * cell's centre and half-size. The stored hash always comes from encode through the private
 * constructor, so decode only ever sees alphabet characters. getAdjacentBox steps one whole cell
 * from the centre in each direction and encodes those points to find the neighbours.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.geohash

/**
 * The base-32 geohash cell of [precision] characters that holds a point. The map loads markers
 * and clusters by these cells (the geoHash column of the layer databases) and their neighbours.
 */
class GeoHash private constructor(private val hash: String) {

    constructor(latitude: Double, longitude: Double, precision: Int) : this(encode(latitude, longitude, precision))

    /** This cell and its eight neighbours, the centre first. */
    fun getAdjacentBox(): List<GeoHash> {
        val (latitude, longitude, latError, lonError) = decode(hash)
        // The linked set keeps insertion order and ignores the centre when the loop adds it a
        // second time.
        val cells = LinkedHashSet<String>()
        cells.add(hash)
        for (dLat in -1..1) {
            for (dLon in -1..1) {
                // Twice the half-size is one full cell, so each step lands on a neighbour's
                // centre. For cell "s", with centre 22.5, 22.5 and half-sizes 22.5, the north-east
                // neighbour is sampled at 67.5, 67.5.
                var lat = latitude + dLat * 2 * latError
                var lon = longitude + dLon * 2 * lonError
                // Rows past a pole are skipped, so cells on the top or bottom edge get fewer than
                // nine entries, while longitudes wrap across the antimeridian.
                if (lat > 90.0 || lat < -90.0) continue
                if (lon > 180.0) lon -= 360.0
                if (lon < -180.0) lon += 360.0
                cells.add(encode(lat, lon, hash.length))
            }
        }
        return cells.map { GeoHash(it) }
    }

    override fun toString(): String = hash

    override fun equals(other: Any?): Boolean = other is GeoHash && other.hash == hash

    override fun hashCode(): Int = hash.hashCode()

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        fun encode(latitude: Double, longitude: Double, precision: Int): String {
            var latMin = -90.0
            var latMax = 90.0
            var lonMin = -180.0
            var lonMax = 180.0
            val result = StringBuilder()
            var evenBit = true
            var bit = 0
            var index = 0
            // Bits alternate, longitude first, and a point exactly on a midpoint goes to the upper
            // half. For 0, 0 at precision 1 the bits are 1, 1, 0, 0, 0, which is index 24, or "s".
            // A precision of zero or less returns an empty string.
            while (result.length < precision) {
                if (evenBit) {
                    val mid = (lonMin + lonMax) / 2
                    if (longitude >= mid) { index = index * 2 + 1; lonMin = mid } else { index *= 2; lonMax = mid }
                } else {
                    val mid = (latMin + latMax) / 2
                    if (latitude >= mid) { index = index * 2 + 1; latMin = mid } else { index *= 2; latMax = mid }
                }
                evenBit = !evenBit
                if (++bit == 5) {
                    result.append(BASE32[index])
                    bit = 0
                    index = 0
                }
            }
            return result.toString()
        }

        /** The centre of the cell and half its height and width. */
        fun decode(hash: String): List<Double> {
            var latMin = -90.0
            var latMax = 90.0
            var lonMin = -180.0
            var lonMax = 180.0
            var evenBit = true
            for (c in hash) {
                val value = BASE32.indexOf(c)
                for (n in 4 downTo 0) {
                    val bitN = (value shr n) and 1
                    if (evenBit) {
                        val mid = (lonMin + lonMax) / 2
                        if (bitN == 1) lonMin = mid else lonMax = mid
                    } else {
                        val mid = (latMin + latMax) / 2
                        if (bitN == 1) latMin = mid else latMax = mid
                    }
                    evenBit = !evenBit
                }
            }
            return listOf((latMin + latMax) / 2, (lonMin + lonMax) / 2, (latMax - latMin) / 2, (lonMax - lonMin) / 2)
        }
    }
}
