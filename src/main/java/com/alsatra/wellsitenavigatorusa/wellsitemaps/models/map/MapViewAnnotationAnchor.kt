/*
 * Lists nine anchor positions for a map annotation and parcels a constant as its name string,
 * reading it back with valueOf.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

enum class MapViewAnnotationAnchor : android.os.Parcelable {
    TOP,
    LEFT,
    BOTTOM,
    RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    CENTER;

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
        // Writing the name keeps the encoding independent of declaration order. A string that
        // matches no constant makes valueOf throw IllegalArgumentException, and a null string
        // makes the !! throw.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<MapViewAnnotationAnchor> {
            override fun createFromParcel(parcel: android.os.Parcel): MapViewAnnotationAnchor {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: kotlin.Int): Array<MapViewAnnotationAnchor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
