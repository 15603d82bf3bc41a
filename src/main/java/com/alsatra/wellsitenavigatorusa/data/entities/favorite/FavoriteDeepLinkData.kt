/*
 * Carries a favorite marker's id, optional layer id, optional favorite flag and entrance list
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order: marker id, layer id, a presence int and then a value for fav, then a count
 * followed by each entrance. Each entrance goes through Entrance's own parcel code.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance

data class FavoriteDeepLinkData(
    var markerId: String,
    var layerId: String?,
    var fav: Boolean? = false,
    var entrances: List<Entrance>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteDeepLinkData> = object : Parcelable.Creator<FavoriteDeepLinkData> {
            override fun createFromParcel(source: Parcel): FavoriteDeepLinkData {
                return FavoriteDeepLinkData(
                    markerId = source.readString()!!,
                    layerId = source.readString(),
                    fav = source.run { if (readInt() != 0) readInt() != 0 else null },
                    entrances = buildList {
                        val size = source.readInt()
                        for (i in 0 until size) {
                            add(Entrance.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FavoriteDeepLinkData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(markerId)
            writeString(layerId)
            fav.run {
                if (this == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
            writeInt(entrances.size)
            entrances.forEach { it.writeToParcel(dest, flags) }
        }

    }
}
