package distance

import com.alsatra.wellsitenavigatorusa.common.utils.MeasuringSystem

/**
 * Distance conversions for the route list's descriptions and the route overview.
 */
class DistanceRepository {
    /** Miles in the given meters (1609.344 meters a mile). */
    fun convertMetersToMiles(meters: Int): Double = MeasuringSystem.IMPERIAL.fromMeters(meters)
}
