/*
 * Sends a list of FeatureData and a type string through Android Parcels. writeToParcel emits the
 * feature count, each feature, then the type, and Creator reads them back in exactly that order.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable

data class Polylines(
    val features: List<FeatureData>,
    val type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Polylines> = Creator()
    }

    class Creator : Parcelable.Creator<Polylines> {
        override fun createFromParcel(parcel: Parcel): Polylines {
            val size = parcel.readInt()
            val features = ArrayList<FeatureData>(size)
            for (index in 0 until size) {
                features.add(FeatureData.CREATOR.createFromParcel(parcel))
            }
            // The type is read last because writeToParcel writes it after every feature, so
            // reading it any earlier would misalign the stream.
            return Polylines(features, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Polylines?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each feature in order
        dest.writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(dest, flags)
        }
        dest.writeString(type)
    }
}
