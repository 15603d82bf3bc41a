/*
 * Carries a marker id, optional nickname, color and optional list of Entrance gates, and writes
 * them to an Android Parcel that the creator rebuilds field by field in the same order. Each gate
 * is stored through Entrance's own parcel methods, so both sides depend on Entrance reading back
 * exactly what it writes.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance

data class ShareFavorite(
    var markerId: String, var nickname: String?, var color: String,
    var gates: List<Entrance>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(markerId)
        dest.writeString(nickname)
        dest.writeString(color)

        // An empty list writes flag 1 then size 0, so it comes back empty rather than null.
        if (gates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gates!!.size)
            gates!!.forEach { gate ->
                gate.writeToParcel(dest, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareFavorite> {
            override fun createFromParcel(parcel: Parcel): ShareFavorite {
                return ShareFavorite(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    // a zero flag means the list was written as null
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For count 2 the loop reads two Entrance records in turn, leaving the
                        // parcel positioned after them.
                        var count = parcel.readInt()
                        ArrayList<Entrance>(count).also {
                            while (count != 0) {
                                it.add(Entrance.CREATOR.createFromParcel(parcel))
                                count--
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ShareFavorite?> {
                return arrayOfNulls(size)
            }
        }
    }
}
