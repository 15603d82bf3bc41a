/*
 * Describes how a route line is drawn on the map, as one of two parcelable variants that share an
 * id, a rendering source and line styling. WithAnnotations carries its geometry as a list of
 * WellsitePoint values plus its own border width and opacity, while WithStyle keeps its geometry
 * only as an encoded polyline string and adds dash and layer-ordering options. Every path into
 * WithStyle encodes at precision 6, so any reader must decode with precision 6 as well.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, code that branches on a RouteLineState can cover both variants without an else
 * branch.
 */
sealed interface RouteLineState : Parcelable {

    val id: String
    val source: RenderingElementSource
    val lineColor: Int?
    val lineWidth: Double
    val lineOpacity: Double?
    val lineCap: LineCapType
    val lineJoin: LineJoinType

    /**
     * Geometry stays as raw points here, so an empty list is a valid default and yields a line
     * with no coordinates.
     */
    @Parcelize
    data class WithAnnotations(
        override val id: String,
        override val source: RenderingElementSource,
        val points: List<WellsitePoint> = emptyList(),
        override val lineColor: Int? = null,
        override val lineWidth: Double = 6.0,
        override val lineOpacity: Double? = null,
        override val lineCap: LineCapType = LineCapType.ROUND,
        override val lineJoin: LineJoinType = LineJoinType.ROUND,
        val borderColor: Int? = null,
        val borderWidth: Double = 8.0,
        val borderOpacity: Double? = null,

        ) : RouteLineState

    /**
     * The primary constructor takes an already encoded string, which is stored as given, so the
     * caller is responsible for its precision; the two secondary constructors differ only in the
     * type of their third parameter and both delegate here.
     */
    @Parcelize
    data class WithStyle constructor(
        override val id: String,
        override val source: RenderingElementSource,
        val polyline: String,
        override val lineColor: Int? = null,
        override val lineWidth: Double = 6.0,
        override val lineOpacity: Double? = null,
        override val lineCap: LineCapType = LineCapType.ROUND,
        override val lineJoin: LineJoinType = LineJoinType.ROUND,
        val borderId: String? = null,
        val borderColor: Int? = null,
        val dashed: Boolean = false,
        val belowLayerId: String? = null,
        val belowBorderLayerId: String? = null

    ) : RouteLineState {

        // Constructor that accepts points and encodes them
        constructor(
            id: String,
            source: RenderingElementSource,
            points: List<Point>,
            lineColor: Int? = null,
            lineWidth: Double = 6.0,
            lineOpacity: Double? = null,
            lineCap: LineCapType = LineCapType.ROUND,
            lineJoin: LineJoinType = LineJoinType.ROUND,
            borderId: String? = null,
            borderColor: Int? = null,
            dashed: Boolean = false,
            belowLayerId: String? = null,
            belowBorderLayerId: String? = null
        ) : this(
            id,
            source,
            PolylineUtils.encode(points, 6),
            lineColor,
            lineWidth,
            lineOpacity,
            lineCap,
            lineJoin,
            borderId,
            borderColor,
            dashed,
            belowLayerId,
            belowBorderLayerId
        )

        // Constructor that accepts a LineString and converts it to polyline
        constructor(
            id: String,
            source: RenderingElementSource,
            lineString: LineString,
            lineColor: Int? = null,
            lineWidth: Double = 6.0,
            lineOpacity: Double? = null,
            lineCap: LineCapType = LineCapType.ROUND,
            lineJoin: LineJoinType = LineJoinType.ROUND,
            borderId: String? = null,
            borderColor: Int? = null,
            dashed: Boolean = false,
            belowLayerId: String? = null,
            belowBorderLayerId: String? = null
        ) : this(
            id,
            source,
            lineString.toPolyline(6),
            lineColor,
            lineWidth,
            lineOpacity,
            lineCap,
            lineJoin,
            borderId,
            borderColor,
            dashed,
            belowLayerId,
            belowBorderLayerId
        )

        /**
         * Returns a copy whose polyline is encoded from the given points
         */
        fun copyWithPoints(points: List<Point>): WithStyle {
            // Because copy is used, id, source and every style field are kept and only the
            // geometry changes; encoding at precision 6 keeps the result consistent with the
            // secondary constructors.
            return copy(polyline = PolylineUtils.encode(points, 6))
        }
    }

    /**
     * Being Parcelable lets the cap and join styles travel inside the parcelled variants above.
     */
    @Parcelize
    enum class LineCapType : Parcelable {
        ROUND,
        SQUARE,
        BUTT
    }

    @Parcelize
    enum class LineJoinType : Parcelable {
        BEVEL,
        ROUND,
        MITER
    }

}
