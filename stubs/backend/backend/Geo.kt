// Backend stand-in, geometry: distances, bearings, geohash, encoded polylines, and route plans made of straight legs.
package backend

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

data class Pt(val lat: Double, val lng: Double) {
    fun lonLat(): List<Double> = listOf(lng, lat)
}

/** A point of a plan: a stop, a waypoint or the user's location. */
class NamedPoint(val name: String?, val pt: Pt, val type: String = "STOP")

object Geo {
    private const val EARTH_RADIUS = 6371008.8

    fun meters(a: Pt, b: Pt): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    fun miles(a: Pt, b: Pt): Double = meters(a, b) / 1609.344

    fun length(line: List<Pt>): Double = line.zipWithNext { a, b -> meters(a, b) }.sum()

    /** Initial bearing from a to b, 0..360 degrees. */
    fun bearing(a: Pt, b: Pt): Double {
        val la1 = Math.toRadians(a.lat)
        val la2 = Math.toRadians(b.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val y = sin(dLng) * cos(la2)
        val x = cos(la1) * sin(la2) - sin(la1) * cos(la2) * cos(dLng)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }

    /** Shortest distance in meters from p to the polyline (flat projection around p; fine at route scale). */
    fun distanceToLine(p: Pt, line: List<Pt>): Double {
        if (line.isEmpty()) return Double.MAX_VALUE
        if (line.size == 1) return meters(p, line[0])
        val kx = 111320.0 * cos(Math.toRadians(p.lat))
        val ky = 110540.0
        var best = Double.MAX_VALUE
        for ((a, b) in line.zipWithNext()) {
            val ax = (a.lng - p.lng) * kx; val ay = (a.lat - p.lat) * ky
            val bx = (b.lng - p.lng) * kx; val by = (b.lat - p.lat) * ky
            val dx = bx - ax; val dy = by - ay
            val len2 = dx * dx + dy * dy
            val t = if (len2 == 0.0) 0.0 else (-(ax * dx + ay * dy) / len2).coerceIn(0.0, 1.0)
            val cx = ax + t * dx; val cy = ay + t * dy
            best = minOf(best, sqrt(cx * cx + cy * cy))
        }
        return best
    }

    /** Turn modifier for the change from one heading to the next. */
    fun modifier(before: Double, after: Double): String {
        val turn = ((after - before + 540) % 360) - 180
        val a = abs(turn)
        val side = if (turn > 0) "right" else "left"
        return when {
            a < 20 -> "straight"
            a < 60 -> "slight $side"
            a < 135 -> side
            a < 170 -> "sharp $side"
            else -> "uturn"
        }
    }

    fun compass(bearing: Double): String =
        listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")[((bearing + 22.5) / 45).toInt() % 8]

    /** Encoded polyline with 6 decimal places (lat,lng pairs). */
    fun polyline6(points: List<Pt>): String {
        val sb = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for (p in points) {
            val lat = (p.lat * 1e6).roundToLong()
            val lng = (p.lng * 1e6).roundToLong()
            encode(lat - lastLat, sb); encode(lng - lastLng, sb)
            lastLat = lat; lastLng = lng
        }
        return sb.toString()
    }

    private fun encode(value: Long, sb: StringBuilder) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            sb.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        sb.append((v + 63).toInt().toChar())
    }

    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    fun geohash(lat: Double, lng: Double, precision: Int): String {
        var latLo = -90.0; var latHi = 90.0; var lngLo = -180.0; var lngHi = 180.0
        val sb = StringBuilder()
        var bit = 0; var ch = 0; var even = true
        while (sb.length < precision) {
            if (even) {
                val mid = (lngLo + lngHi) / 2
                if (lng >= mid) { ch = ch or (16 shr bit); lngLo = mid } else lngHi = mid
            } else {
                val mid = (latLo + latHi) / 2
                if (lat >= mid) { ch = ch or (16 shr bit); latLo = mid } else latHi = mid
            }
            even = !even
            if (bit < 4) bit++ else { sb.append(BASE32[ch]); bit = 0; ch = 0 }
        }
        return sb.toString()
    }

    /** Bounds of a geohash cell: [minLat, maxLat, minLng, maxLng]. */
    fun geohashBox(hash: String): DoubleArray {
        var latLo = -90.0; var latHi = 90.0; var lngLo = -180.0; var lngHi = 180.0
        var even = true
        for (c in hash) {
            val cd = BASE32.indexOf(c)
            for (mask in intArrayOf(16, 8, 4, 2, 1)) {
                if (even) { val mid = (lngLo + lngHi) / 2; if (cd and mask != 0) lngLo = mid else lngHi = mid }
                else { val mid = (latLo + latHi) / 2; if (cd and mask != 0) latLo = mid else latHi = mid }
                even = !even
            }
        }
        return doubleArrayOf(latLo, latHi, lngLo, lngHi)
    }

    fun zip(entryName: String, content: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            z.putNextEntry(ZipEntry(entryName))
            z.write(content)
            z.closeEntry()
        }
        return out.toByteArray()
    }

    fun round(v: Double, places: Int = 1): Double {
        val f = 10.0.pow(places)
        return (v * f).roundToLong() / f
    }
}

/**
 * A route made of legs between consecutive points. Each leg is a straight segment unless a drawn
 * line is given for it (recorded routes follow their recorded line).
 */
class Plan(val points: List<NamedPoint>, legLines: List<List<Pt>>? = null, val speed: Double = 20.0) {
    /**
     * Unless drawn lines are given, each leg in this stub is the straight segment between two
     * consecutive points. A road routing service instead follows the road network, so every
     * distance here is the great-circle length of these segments.
     */
    val legs: List<List<Pt>> = legLines ?: points.zipWithNext { a, b -> listOf(a.pt, b.pt) }
    val line: List<Pt> = legs.flatMapIndexed { i, l -> if (i == 0) l else l.drop(1) }.ifEmpty { points.map { it.pt } }
    val distance: Double = legs.sumOf { Geo.length(it) }
    /**
     * Duration is the distance divided by one fixed speed in meters per second: 20 by default, or
     * whatever speedFor gives. A routing service would use road and traffic speeds instead. A
     * speed of zero or less gives a duration of 0.
     */
    val duration: Double = if (speed > 0) distance / speed else 0.0

    fun legDistance(i: Int) = Geo.length(legs[i])
    fun legDuration(i: Int) = legDistance(i) / speed

    private fun startBearing(leg: List<Pt>) = if (leg.size < 2) 0.0 else Geo.bearing(leg[0], leg[1])
    private fun endBearing(leg: List<Pt>) = if (leg.size < 2) 0.0 else Geo.bearing(leg[leg.size - 2], leg[leg.size - 1])

    private fun modifierAtLegStart(i: Int): String? =
        if (i == 0) null else Geo.modifier(endBearing(legs[i - 1]), startBearing(legs[i]))

    private fun targetName(i: Int) = points.getOrNull(i + 1)?.name ?: "stop ${i + 1}"

    /** The app's own routing answer (GetNavigationRouteResponseData / MultiStopRouteResponseData). */
    fun appRouteJson(type: String, metric: Boolean): Map<String, Any?> {
        val legJson = legs.indices.map { i ->
            val leg = legs[i]
            val mod = modifierAtLegStart(i)
            val steps = listOf(
                linkedMapOf(
                    "maneuver" to linkedMapOf("location" to leg.first().lonLat(), "modifier" to (mod ?: "straight"), "type" to if (i == 0) "depart" else "turn"),
                    "mode" to "driving", "name" to targetName(i),
                    "duration" to Geo.round(legDuration(i)), "distance" to Geo.round(legDistance(i)),
                    "information" to instruction(i),
                ),
                linkedMapOf(
                    "maneuver" to linkedMapOf("location" to leg.last().lonLat(), "modifier" to "straight", "type" to "arrive"),
                    "mode" to "driving", "name" to targetName(i), "duration" to 0.0, "distance" to 0.0,
                    "information" to "You have arrived at ${targetName(i)}",
                ),
            )
            linkedMapOf("duration" to Geo.round(legDuration(i)), "steps" to steps, "summary" to targetName(i),
                "distance" to Geo.round(legDistance(i)), "weight" to Geo.round(legDuration(i)))
        }
        val route = linkedMapOf(
            "geometry" to linkedMapOf("coordinates" to line.map { it.lonLat() }, "type" to "LineString"),
            "distance" to Geo.round(distance), "duration" to Geo.round(duration), "legs" to legJson,
            "weight_name" to "duration", "weight" to Geo.round(duration), "type" to type,
            "measurement_far" to if (metric) "km" else "mi", "measurement_near" to if (metric) "m" else "ft",
        )
        return linkedMapOf("code" to "Ok", "routes" to listOf(route), "waypoints" to waypoints())
    }

    private fun waypoints() = points.map { linkedMapOf("name" to (it.name ?: ""), "location" to it.pt.lonLat(), "distance" to 0.0) }

    private fun instruction(i: Int): String {
        val mod = modifierAtLegStart(i)
        return when {
            i == 0 -> "Head ${Geo.compass(startBearing(legs[i]))} toward ${targetName(i)}"
            mod == "straight" -> "Continue toward ${targetName(i)}"
            mod == "uturn" -> "Make a U-turn toward ${targetName(i)}"
            else -> "Turn $mod toward ${targetName(i)}"
        }
    }

    /** Turn-by-turn directions JSON (code, routes with legs and steps, waypoints), as the app's directions parser reads it. */
    fun directionsJson(uuid: String): Map<String, Any?> {
        val legJson = legs.indices.map { i ->
            val leg = legs[i]
            val d = Geo.round(legDistance(i)); val t = Geo.round(legDuration(i))
            val before = if (i == 0) startBearing(leg) else endBearing(legs[i - 1])
            val after = startBearing(leg)
            val mod = modifierAtLegStart(i) ?: "straight"
            val text = instruction(i)
            val arriveText = "You have arrived at ${targetName(i)}"
            val go = linkedMapOf(
                "distance" to d, "duration" to t, "weight" to t, "name" to "", "mode" to "driving", "driving_side" to "right",
                "geometry" to Geo.polyline6(leg),
                "maneuver" to linkedMapOf("location" to leg.first().lonLat(), "bearing_before" to before.roundToInt(),
                    "bearing_after" to after.roundToInt(), "type" to if (i == 0) "depart" else "turn", "modifier" to mod, "instruction" to text),
                "intersections" to listOf(linkedMapOf("location" to leg.first().lonLat(), "bearings" to listOf(after.roundToInt()), "entry" to listOf(true), "out" to 0)),
                "voiceInstructions" to listOf(linkedMapOf("distanceAlongGeometry" to d, "announcement" to text, "ssmlAnnouncement" to "<speak>$text</speak>")),
                "bannerInstructions" to listOf(linkedMapOf("distanceAlongGeometry" to d, "primary" to linkedMapOf(
                    "text" to targetName(i), "type" to "arrive", "modifier" to "straight",
                    "components" to listOf(linkedMapOf("text" to targetName(i), "type" to "text"))))),
            )
            val end = endBearing(leg).roundToInt()
            val arrive = linkedMapOf(
                "distance" to 0.0, "duration" to 0.0, "weight" to 0.0, "name" to "", "mode" to "driving", "driving_side" to "right",
                "geometry" to Geo.polyline6(listOf(leg.last(), leg.last())),
                "maneuver" to linkedMapOf("location" to leg.last().lonLat(), "bearing_before" to end, "bearing_after" to 0,
                    "type" to "arrive", "instruction" to arriveText),
                "intersections" to listOf(linkedMapOf("location" to leg.last().lonLat(), "bearings" to listOf((end + 180) % 360), "entry" to listOf(true), "in" to 0)),
                "voiceInstructions" to listOf(linkedMapOf("distanceAlongGeometry" to 0.0, "announcement" to arriveText, "ssmlAnnouncement" to "<speak>$arriveText</speak>")),
                "bannerInstructions" to emptyList<Any>(),
            )
            linkedMapOf("distance" to d, "duration" to t, "weight" to t, "summary" to targetName(i), "steps" to listOf(go, arrive))
        }
        val route = linkedMapOf(
            "distance" to Geo.round(distance), "duration" to Geo.round(duration), "weight" to Geo.round(duration), "weight_name" to "auto",
            "geometry" to Geo.polyline6(line), "legs" to legJson, "voiceLocale" to "en-US", "routeIndex" to "0",
        )
        return linkedMapOf("code" to "Ok", "uuid" to uuid, "routes" to listOf(route), "waypoints" to waypoints())
    }

    companion object {
        /** Speed in m/s for a transport mode (used for travel times). */
        fun speedFor(mode: String?): Double = when (mode?.lowercase()) {
            "pedestrian" -> 1.4
            "bicycle" -> 5.0
            "scooter" -> 8.0
            "truck", "bus", "privatebus" -> 22.0
            else -> 25.0
        }

        /** Nearest-neighbour order of the stops after the first; the last stays last when fixLast. */
        fun optimize(points: List<NamedPoint>, fixLast: Boolean): List<NamedPoint> {
            if (points.size < 3) return points
            val last = if (fixLast) points.last() else null
            val rest = points.subList(1, if (fixLast) points.size - 1 else points.size).toMutableList()
            val out = mutableListOf(points.first())
            while (rest.isNotEmpty()) {
                val next = rest.minByOrNull { Geo.meters(out.last().pt, it.pt) }!!
                out += next; rest.remove(next)
            }
            if (last != null) out += last
            return out
        }
    }
}

