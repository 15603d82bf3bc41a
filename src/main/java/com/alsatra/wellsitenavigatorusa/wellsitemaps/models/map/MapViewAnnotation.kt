/*
 * Bundles an annotation id with its options, variant, rendering source and attached data, and
 * flattens it into a Parcel in a fixed field order. Options and source are written inline and read
 * back through their own CREATORs. Variant and data go through writeParcelable, which records the
 * class so the read side can rebuild the right subtype.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

data class MapViewAnnotation(
    val id: kotlin.String,
    val options: MapViewAnnotationOptions,
    val variant: MapViewAnnotationVariant,
    val source: RenderingElementSource,
    val data: MapViewAnnotationData = MapViewAnnotationData.None
) : android.os.Parcelable {

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
        parcel.writeString(id)
        options.writeToParcel(parcel, flags)
        parcel.writeParcelable(variant, flags)
        source.writeToParcel(parcel, flags)
        // For data, the recorded class name is what tells readParcelable whether None,
        // RecordingNote or Note follows.
        parcel.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<MapViewAnnotation> {
            override fun createFromParcel(parcel: android.os.Parcel): MapViewAnnotation {
                // readParcelable returns null for a null entry, and the !! calls turn that into an
                // exception instead of building an annotation with a missing value.
                return MapViewAnnotation(
                    id = parcel.readString()!!,
                    options = MapViewAnnotationOptions.CREATOR.createFromParcel(parcel),
                    variant = parcel.readParcelable(MapViewAnnotationVariant::class.java.classLoader)!!,
                    source = RenderingElementSource.CREATOR.createFromParcel(parcel),
                    data = parcel.readParcelable(MapViewAnnotationData::class.java.classLoader)!!
                )
            }

            override fun newArray(size: kotlin.Int): Array<MapViewAnnotation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
