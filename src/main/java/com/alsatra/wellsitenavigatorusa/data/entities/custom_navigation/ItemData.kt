/*
 * Describes a navigation item at a lat/lng point with a radius, text and translated text, a color,
 * an optional stop type, an item type and optional media, and parcels it field by field. Nullable
 * objects and the media list are preceded by an int flag so the CREATOR knows whether to read
 * them, and every read must follow the write order exactly. Enums travel as their names and are
 * rebuilt with valueOf.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

open class ItemData(
   open val description: String?,
   val lat: Double,
   val lng: Double,
   open val radius: Double,
   val title: String?,
   open val color: FavoriteColors? = FavoriteColors.DEFAULT,
   @SerializedName("translated_title")
   val translatedTitle: String? = "",
   @SerializedName("translated_description")
   val translatedDescription: String? = "",
   val stopType: StopType?= null,
   val type: TypeItemNavigation,
   val content:List<ContentMedia>? = null
):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeDouble(radius)
            parcel.writeString(title)
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            val color = this.color
            if (color == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                color.writeToParcel(parcel, flags)
            }
            // Plain nullable strings need no flag, since writeString and readString carry null
            // themselves.
            parcel.writeString(translatedTitle)
            parcel.writeString(translatedDescription)
            if (stopType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(stopType.name)
            }
            parcel.writeString(type.name)
            // A present list writes 1, its size, then each entry, so two entries give 1, 2 and two
            // ContentMedia records, while null writes just 0.
            if (content != null) {
                parcel.writeInt(1)
                parcel.writeInt(content.size)
                content.forEach{
                    it.writeToParcel(parcel,flags)
                }
            }else{
                parcel.writeInt(0)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemData> {
            override fun createFromParcel(parcel: Parcel): ItemData {
                return ItemData(
                    description = parcel.readString(),
                    lat = parcel.readDouble(),
                    lng = parcel.readDouble(),
                    radius = parcel.readDouble(),
                    title = parcel.readString(),
                    color = if (parcel.readInt() == 0) null else FavoriteColors.CREATOR.createFromParcel(parcel),
                    translatedTitle = parcel.readString(),
                    translatedDescription = parcel.readString(),
                    stopType = if (parcel.readInt() == 0) null else StopType.valueOf(parcel.readString()!!),
                    type = parcel.readString()!!.let { TypeItemNavigation.valueOf(it) },
                    content = if (parcel.readInt() != 0) {
                        // An empty list was written as 1 followed by 0, so it comes back as an
                        // empty list rather than null.
                        mutableListOf<ContentMedia>().apply {
                            val size = parcel.readInt()
                            repeat(size){
                                this.add(ContentMedia.createFromParcel(parcel))
                            }
                        }
                    }else{
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<ItemData?> {
                return arrayOfNulls(size)
            }
        }

}
