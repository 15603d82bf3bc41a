/*
 * Holds a latitude and longitude pair that kotlinx.serialization can serialize and that travels
 * through a Parcel as two doubles. CREATOR reads it back in the order writeToParcel wrote it.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
data class Coordinate(
    val lat: Double,
    val lon: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The lat-then-lon order must match CREATOR, since a Parcel is read back in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lon)
    }

    /**
     * Longitude comes first, so Coordinate(10.0, 20.0) gives [20.0, 10.0].
     */
    fun toList(): List<Double> = listOf(lon, lat)

    fun latitude() = lat

    fun longitude() = lon

    /**
     * The bounds are inclusive, so (90.0, -180.0) is valid and (90.1, 0.0) is not.
     */
    fun isValid(): Boolean = lat in MIN_LATITUDE..MAX_LATITUDE &&
            lon in MIN_LONGITUDE..MAX_LONGITUDE

    companion object {

        private const val MIN_LATITUDE = -90.0
        private const val MAX_LATITUDE = 90.0
        private const val MIN_LONGITUDE = -180.0
        private const val MAX_LONGITUDE = 180.0
        @JvmField
        val ZERO = Coordinate(0.0, 0.0)
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {
            // Arguments run left to right, so the first double read becomes lat.
            override fun createFromParcel(parcel: Parcel): Coordinate =
                Coordinate(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<Coordinate?> = arrayOfNulls(size)
        }
    }
}
