/*
 * An entrance with coordinates, a name and optional ids. It acts as a SearchListable whose
 * description is its name, and it is passed through Parcels. createFromParcel reads the fields in
 * exactly writeToParcel's order, and distance travels by Java serialization.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

import kotlin.jvm.Transient

data class Entrance(
    override var id: String,
    override val latitude: Double,
    override val longitude: Double,
    override val name: String,
    @Transient
    var onlineId: Int?,
    var markerId: String?,
    @Transient
    override val distance: Pair<Double, String>? = null,
) : SearchListable, Parcelable {
    override val description: String get() = name

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(name)
        val onlineId = this.onlineId
        // A leading 0 or 1 marks whether onlineId follows, which keeps null distinct from a real
        // 0. For example, null writes just 0, while 5 writes 1 and then 5.
        if (onlineId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(onlineId)
        }
        dest.writeString(markerId)
        dest.writeSerializable(distance)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entrance> = Creator()
    }

    class Creator : Parcelable.Creator<Entrance> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Entrance = Entrance(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readSerializable() as Pair<Double, String>?
        )

        override fun newArray(size: Int): Array<Entrance?> = arrayOfNulls(size)
    }
}
