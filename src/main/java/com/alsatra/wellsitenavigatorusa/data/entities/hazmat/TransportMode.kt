/*
 * Eight transport modes, each with a display string, made Parcelable so a mode can travel in
 * Android parcels. Writing and reading go by constant name, so renaming a constant breaks reading
 * parcels written with the old name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import android.os.Parcel
import android.os.Parcelable

enum class TransportMode(val value:String): Parcelable {
    car("Car"),
    truck("Truck"),
    pedestrian("Pedestrian"),
    bicycle("Bicycle"),
    scooter("Scooter"),
    taxi("Taxi"),
    privateBus("Private Bus"),
    bus("Bus");

    companion object CREATOR:Parcelable.Creator<TransportMode> {
        override fun createFromParcel(parcel: Parcel): TransportMode {
            // If no string was written, readString gives null and !! throws; a name this enum
            // lacks makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransportMode?> {
            return arrayOfNulls(size)
        }
    }

    // Only the constant's name is written; it is restored with valueOf.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
