/*
 * Rebuilds a Note annotation by reading its RouteNote as a nested parcelable that carries its
 * class name.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote

class MapViewAnnotationDataNoteCreator : Parcelable.Creator<MapViewAnnotationData.Note> {
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationData.Note {
        // The loader of Note's class resolves the stored class name, and a null entry makes !!
        // throw NullPointerException.
        return MapViewAnnotationData.Note(
            parcel.readParcelable<RouteNote>(MapViewAnnotationData.Note::class.java.classLoader)!!
        )
    }

    override fun newArray(size: Int): Array<MapViewAnnotationData.Note?> {
        return arrayOfNulls(size)
    }
}
