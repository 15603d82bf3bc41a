/*
 * Note is an ItemData of type NOTE with no title. It passes latitude and longitude as lat and lng,
 * translatedContent as translatedDescription and contentMedia as content. It writes itself to a
 * Parcel as fixed fields followed by two optional parts, a media list and a color. Each optional
 * part starts with a presence int, and CREATOR reads everything back in the same order.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

data class Note(
    override val description: String,
    val latitude: Double,
    val longitude: Double,
    override val radius: Double,
    val translatedContent: String?,
    val contentMedia: List<ContentMedia>? = null,
    override val color: FavoriteColors? = FavoriteColors.DEFAULT
) : ItemData(
    description = description,
    lat = latitude,
    lng = longitude,
    radius = radius,
    title = null,
    translatedDescription = translatedContent,
    content = contentMedia,
    color = color,
    type = TypeItemNavigation.NOTE
), Parcelable {
    @Keep
    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = object : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                // Reads mirror writeToParcel: description, coordinates, radius, translated text,
                // then the flagged media list and color.
                val description = parcel.readString()
                val latitude = parcel.readDouble()
                val longitude = parcel.readDouble()
                val radius = parcel.readDouble()
                val translatedContent = parcel.readString()
                // A presence flag of 0 gives a null list; otherwise a count follows, then that
                // many ContentMedia records.
                val hasContentMedia = parcel.readInt()
                val contentMedia = if (hasContentMedia == 0) {
                    null
                } else {
                    val noteContentMediaSize = parcel.readInt()
                    val noteContentMedia = ArrayList<ContentMedia>(noteContentMediaSize)
                    repeat(noteContentMediaSize) {
                        noteContentMedia.add(ContentMedia.CREATOR.createFromParcel(parcel))
                    }
                    noteContentMedia
                }
                val hasColor = parcel.readInt()
                // A null color was written as 0 and comes back null, not as
                // FavoriteColors.DEFAULT.
                val color = if (hasColor == 0) null else FavoriteColors.CREATOR.createFromParcel(parcel)
                return Note(
                    description = description!!,
                    latitude = latitude,
                    longitude = longitude,
                    radius = radius,
                    translatedContent = translatedContent,
                    contentMedia = contentMedia,
                    color = color
                )
            }

            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(description)
            writeDouble(latitude)
            writeDouble(longitude)
            writeDouble(radius)
            writeString(translatedContent)
            // An empty list is written as 1, 0 and reads back as an empty list, while null is a
            // single 0.
            if (contentMedia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(contentMedia.size)
                contentMedia.forEach {
                    // Each media entry is written by its own writeToParcel with no class name, so
                    // the reader must use ContentMedia.CREATOR.
                    it.writeToParcel(this, flags)
                }
            }
            if (color == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The color is written through its own writeToParcel, matching the
                // FavoriteColors.CREATOR read.
                color.writeToParcel(this, flags)
            }

        }
    }
}
