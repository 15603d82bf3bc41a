/*
 * Reads a RouteLineState.WithAnnotations field by field, so the read order must match the order
 * the fields were written, or every later value is misread. Each nullable number is preceded by an
 * int flag where zero means null, and the list of points is preceded by its size.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class WithAnnotationsCreator: Parcelable.Creator<RouteLineState.WithAnnotations> {
    override fun createFromParcel(parcel: Parcel) = RouteLineState.WithAnnotations(
        routeLineColor = parcel.readString()!!,
        currentColorSource = RenderingElementSource.CREATOR.createFromParcel(parcel),
        pointsOfInterest = parcel.readInt().let { size ->
            ArrayList<WellsitePoint>(size).apply {
                // Reads the points in turn; a size of 3 reads three WellsitePoint entries before
                // the gradient color flag.
                repeat(size) { add(WellsitePoint.CREATOR.createFromParcel(parcel)) }
            }
        },
        routeLineGradientColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        routeLineWidth = parcel.readDouble(),
        routeLineBorderWidth = if (parcel.readInt() == 0) null else parcel.readDouble(),
        routeLineBorderCap = RouteLineState.LineCapType.CREATOR.createFromParcel(parcel),
        routeLineBorderJoin = RouteLineState.LineJoinType.CREATOR.createFromParcel(parcel),
        routeLineBorderColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        routeLineOpacity = parcel.readDouble(),
        routeLineElevation = if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun newArray(size: Int) = arrayOfNulls<RouteLineState.WithAnnotations?>(size)
}
