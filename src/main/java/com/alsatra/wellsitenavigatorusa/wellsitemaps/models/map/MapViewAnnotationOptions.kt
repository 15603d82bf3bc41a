/*
 * Holds the placement and display options for a map view annotation tied to a wellsite point, and
 * converts them to and from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel
 * must stay in step. Each nullable number or anchor is written as a 1/0 presence flag, followed by
 * its value only when present. Booleans are written as 1/0 ints. If the order or encoding changes
 * on one side but not the other, every later field reads the wrong ints.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import kotlinx.parcelize.parcelableCreator

data class MapViewAnnotationOptions(
    val point: WellsitePoint,
    val width: Int? = null,
    val height: Int? = null,
    val allowOverlap: Boolean = false,
    val visible: Boolean = true,
    val anchor: MapViewAnnotationAnchor? = null,
    val offsetX: Int? = null,
    val offsetY: Int? = null,
    val selected: Boolean = false,
    val associatedFeatureId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapViewAnnotationOptions> {
            // Reads the fields back in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = MapViewAnnotationOptions(
                point = parcelableCreator<WellsitePoint>().createFromParcel(source),
                width = if (source.readInt() != 0) source.readInt() else null,
                height = if (source.readInt() != 0) source.readInt() else null,
                allowOverlap = source.readInt() != 0,
                visible = source.readInt() != 0,
                anchor = if (source.readInt() != 0) MapViewAnnotationAnchor.CREATOR.createFromParcel(source) else null,
                offsetX = if (source.readInt() != 0) source.readInt() else null,
                offsetY = if (source.readInt() != 0) source.readInt() else null,
                selected = source.readInt() != 0,
                associatedFeatureId = source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<MapViewAnnotationOptions>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Example: width = 40 writes 1 then 40, while width = null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        point.writeToParcel(dest, flags)
        if (width != null) {
            dest.writeInt(1)
            dest.writeInt(width)
        } else dest.writeInt(0)
        if (height != null) {
            dest.writeInt(1)
            dest.writeInt(height)
        } else dest.writeInt(0)
        dest.writeInt(if (allowOverlap) 1 else 0)
        dest.writeInt(if (visible) 1 else 0)
        // anchor is written by its own writeToParcel after the flag, so
        // MapViewAnnotationAnchor.CREATOR must read exactly what that writes.
        if (anchor != null) {
            dest.writeInt(1)
            anchor.writeToParcel(dest, flags)
        } else dest.writeInt(0)
        if (offsetX != null) {
            dest.writeInt(1)
            dest.writeInt(offsetX)
        } else dest.writeInt(0)
        if (offsetY != null) {
            dest.writeInt(1)
            dest.writeInt(offsetY)
        } else dest.writeInt(0)
        dest.writeInt(if (selected) 1 else 0)
        // writeString accepts null and readString returns it, so this field needs no presence
        // flag.
        dest.writeString(associatedFeatureId)
    }
}
