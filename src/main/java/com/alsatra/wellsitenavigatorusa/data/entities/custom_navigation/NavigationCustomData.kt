/*
 * Holds a custom route (its items, name, optional distance, polylines, start flag and creator) and
 * sends it through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Each optional field except the
 * strings goes out behind a presence int. Any field added, removed or reordered on one side must
 * change on the other, or every later read is misaligned.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alsatra.wellsitenavigatorusa.domain_model.legacy.UserData

@Keep
data class NavigationCustomData(
    val color: String? = null,
    var description: String?,
    var items: List<ItemData>,
    val name: String,
    val distance: Double? = null,
    val polylines: Polylines?,
    val startingCustomRoute: Boolean? = false,
    var createdByUser: UserData? = null
) : Parcelable {
    @Keep
    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationCustomData> = object : Parcelable.Creator<NavigationCustomData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): NavigationCustomData {
                // Reads follow writeToParcel one field at a time: color, description, item count
                // and items, name, then the flagged distance, polylines, start flag and creator.
                val color = parcel.readString()
                val description = parcel.readString()
                // The count written before the items says how many readParcelable calls follow.
                // writeParcelable stores each item's class name, so a Note in the list comes back
                // as a Note.
                val itemsSize = parcel.readInt()
                val items = ArrayList<ItemData?>(itemsSize).apply {
                    repeat(itemsSize) {
                        add(parcel.readParcelable(NavigationCustomData::class.java.classLoader))
                    }
                }
                val name = parcel.readString()
                // A presence int of 0 means null and nothing follows; any other value means the
                // double follows.
                val distance = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                val polylines = if (parcel.readInt() != 0) {
                    Polylines.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // This flag takes two ints when present: presence, then the value. false is
                // written as 1, 0, true as 1, 1, and null as a single 0.
                val startingCustomRoute = if (parcel.readInt() != 0) {
                    (parcel.readInt() != 0)
                } else {
                    null
                }

                val createdBy = if (parcel.readInt() != 0) {
                    UserData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // name!! throws a NullPointerException if the name string read back as null.
                return NavigationCustomData(
                    color,
                    description,
                    items as List<ItemData>,
                    name!!,
                    distance,
                    polylines,
                    startingCustomRoute,
                    createdBy
                )
            }

            override fun newArray(size: Int): Array<NavigationCustomData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(color)
            writeString(description)
            writeInt(items.size)
            items.forEach {
                writeParcelable(it, flags)
            }
            writeString(name)
            if (distance != null) {
                writeInt(1)
                writeDouble(distance)
            } else {
                writeInt(0)
            }
            if (polylines != null) {
                writeInt(1)
                polylines.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (startingCustomRoute != null) {
                writeInt(1)
                writeInt(if (startingCustomRoute) 1 else 0)
            } else {
                writeInt(0)
            }
            // The creator is written through UserData's own writeToParcel, with no class name, so
            // the reader must use UserData.CREATOR at this exact position.
            if (createdByUser != null) {
                writeInt(1)
                createdByUser?.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }
    }
}
