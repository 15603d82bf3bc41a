/*
 * Moves a shared route, with its stops, drawn shapes, optional vehicle profile, optional item list
 * and optional creator, through an Android Parcel. writeToParcel emits the fields in a fixed
 * sequence and CREATOR reads them back in that same sequence, so any field that is added or
 * reordered must change in both places in step or later reads misalign. Each nullable nested
 * object is preceded by an int flag, 0 for absent and 1 for present.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData

data class RouteShareLink(
    var id: String? = null,
    var name: String? = "",
    var description: String? = "",
    var layerId: String = "",
    var stops: List<RouteShareData> = emptyList(),
    var draws: List<NavigationCustomData> = emptyList(),
    var vehicleProfile: HazmatProfileLink? = null,
    var items: List<ItemData>? = null,
    var createdByUser: UserData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteShareLink> = object : Parcelable.Creator<RouteShareLink> {
            override fun createFromParcel(parcel: Parcel): RouteShareLink {
                // Reads fields in the order written by writeToParcel; lists are prefixed by their size
                return RouteShareLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString().toString(),
                    List(parcel.readInt()) { RouteShareData.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { NavigationCustomData.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() != 0) {
                        HazmatProfileLink.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // Items use a flag and then a count; for two items the parcel holds 1, 2,
                        // then each item as written by writeParcelable, which readParcelable pairs
                        // with.
                        List(parcel.readInt()) {
                            parcel.readParcelable<ItemData>(ItemData::class.java.classLoader)!!
                        }
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        UserData.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<RouteShareLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(description)
            writeString(layerId)
            writeInt(stops.size)
            // Stops and draws are written without class names, so they must be read back through
            // their own CREATOR rather than readParcelable.
            stops.forEach { it.writeToParcel(parcel, flags) }
            writeInt(draws.size)
            draws.forEach { it.writeToParcel(parcel, flags) }
            // On read, any non-zero flag counts as present.
            if (vehicleProfile == null) {
                writeInt(0)
            } else {
                writeInt(1)
                vehicleProfile?.writeToParcel(parcel, flags)
            }
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items!!.size)
                items!!.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (createdByUser == null) {
                writeInt(0)
            } else {
                writeInt(1)
                createdByUser?.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents(): Int = 0
}
