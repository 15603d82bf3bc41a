/*
 * Holds an optional map zoom level and three optional WellsitePoint positions (center, raw
 * location, matched location), and writes them to an Android Parcel and reads them back. Each
 * field is preceded by an int presence flag. writeToParcel and CREATOR must handle the four fields
 * in the same order, or every later read is misaligned.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import kotlinx.parcelize.parcelableCreator

data class MapValues(
    val zoom: kotlin.Double? = null,
    val center: WellsitePoint? = null,
    val rawLocation: WellsitePoint? = null,
    val matchedLocation: WellsitePoint? = null
) : android.os.Parcelable {

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
        // Flag 0 means absent and 1 means present. For example, zoom = 15.0 with all points null
        // writes int 1 and double 15.0, then the ints 0, 0, 0.
        if (zoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(zoom)
        }

        if (center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The point is written inline with no class name, so the read side must call
            // WellsitePoint's own creator rather than readParcelable.
            center.writeToParcel(parcel, flags)
        }

        if (rawLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rawLocation.writeToParcel(parcel, flags)
        }

        if (matchedLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            matchedLocation.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<MapValues> {
            override fun createFromParcel(parcel: android.os.Parcel): MapValues {
                // Reads follow the exact write order, and each value is read only after its flag.
                // Any flag other than 0 counts as present.
                return MapValues(
                    zoom = if (parcel.readInt() != 0) parcel.readDouble() else null,
                    center = if (parcel.readInt() != 0) parcelableCreator<WellsitePoint>().createFromParcel(parcel) else null,
                    rawLocation = if (parcel.readInt() != 0) parcelableCreator<WellsitePoint>().createFromParcel(parcel) else null,
                    matchedLocation = if (parcel.readInt() != 0) parcelableCreator<WellsitePoint>().createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: kotlin.Int): Array<MapValues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
