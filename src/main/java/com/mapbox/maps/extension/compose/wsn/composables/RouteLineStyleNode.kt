/*
 * Draws an encoded polyline on a Mapbox map as a line layer, with an optional wider border layer
 * beneath it, all fed by one GeoJSON source. render() looks up or creates the source, decodes the
 * polyline into its geometry, then creates the main layer and then the border layer if either is
 * missing. Style ids come from id and borderId, so each node owns its own source and layers.
 * onClear and onRemoved delete them again.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import com.mapbox.geojson.LineString
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.extension.compose.internal.getMapboxMap
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

public class RouteLineStyleNode(
    public val mapView: MapView,
    public var polyline: String,
    private val precision: Int = 6,
    public var lineColor: Int? = null,
    public var lineWidth: Double? = null,
    public var lineOpacity: Double? = null,
    public var lineCap: LineCap,
    public var lineJoin: LineJoin,
    public val id : String,
    public var borderId : String?,
    public var borderColor: Int?,
    public var dashed : Boolean,
    public var belowLayerId: String? = null,
    public var belowBorderLayerId: String? = null,

) : MapNode() {
    private fun createBorderLayer(style: Style) : LineLayer? {
        var layer : LineLayer? = null
        if (borderId != null) {
            layer = LineLayer(borderLayerId, sourceId)
            layer.lineCap(lineCap)
            layer.lineJoin(lineJoin)
            // The border is drawn wider than the line so that it shows on both sides
            layer.lineWidth(lineWidth?.plus(6) ?: 12.0)
            borderColor?.let { layer.lineColor(it) }
            layer.lineOpacity(lineOpacity ?: 1.0)


            // The border goes below belowBorderLayerId if that layer exists, otherwise below this
            // node's main line so that it shows under it; if neither exists, belowLayer is null
            // and the layer is placed with no anchor.
            val belowLayer = belowBorderLayerId.takeIf {
                it != null && LayerUtils.getLayer(style, it) != null
            } ?: layerId.takeIf { LayerUtils.getLayer(style, it) != null }


            LayerUtils.addPersistentLayer(style, layer,  LayerPosition(null, belowLayer, null))

        }
        return layer
    }
    private fun createLayer(style: Style) : LineLayer {
        val layer = LineLayer(layerId, sourceId)

        layer.lineCap(lineCap)
        layer.lineJoin(lineJoin)
        layer.lineWidth(lineWidth ?: 6.0)
        lineColor?.let { layer.lineColor(it) }
        layer.lineOpacity(lineOpacity ?: 1.0)
        // A dash array of 2.0, 2.0 gives equal dash and gap lengths, measured in line widths.
        if (dashed) {
            layer.lineDasharray(listOf(2.0,2.0))
        }
        // Falls back to the "pedestrian-label" layer only when the style contains it; otherwise
        // belowLayer is null.
        val belowLayer = belowLayerId.takeIf {
            it != null && LayerUtils.getLayer(style, it) != null
        } ?: "pedestrian-label".takeIf { LayerUtils.getLayer(style, it) != null }

        LayerUtils.addPersistentLayer(style, layer,  LayerPosition(null, belowLayer, null))

        return layer
    }
    /**
     * The source starts with no data; render() sets its geometry right after.
     */
    private fun createSource(style: Style) : GeoJsonSource {
        val geoJsonSource = GeoJsonSource.Builder(sourceId).build()
        geoJsonSource.apply {
            SourceUtils.addSource(style, this)
            return this
        }
    }
    /**
     * When borderId is null this id ends in "null", and createBorderLayer adds nothing, so
     * render() looks it up again on each call.
     */
    private val  borderLayerId: String
        get() = "RouteLineStyleNodeBorderLayer".plus(borderId)

    private val  layerId: String
        get() = "RouteLineStyleNodeLayer".plus(id)


    private val sourceId: String
        get() = "RouteLineStyleNode".plus(id)

    /**
     * The layers are removed before the source, so the source is no longer used by any layer when
     * it is deleted.
     */
    private fun removePersistentLayer() {
        mapView.getMapboxMap().getStyle { style ->
            val layerId = layerId
            if (LayerUtils.getLayer(style, layerId) != null) {
                style.removeStyleLayer(layerId)
            }
            val borderId = borderLayerId
            if (LayerUtils.getLayer(style, borderId) != null) {
                style.removeStyleLayer(borderId)
            }
            val sourceId = sourceId
            if (SourceUtils.getSource(style, sourceId) != null) {
                style.removeStyleSource(sourceId)
            }
        }
    }
    override fun onClear() {
        removePersistentLayer()
    }

    override fun onRemoved(parent: MapNode) {
        removePersistentLayer()
    }

    public fun render() {
        mapView.getMapboxMap().getStyle { style ->
            val src = sourceId
            val geoJsonSource = SourceUtils.getSourceAs<GeoJsonSource>(style, src) ?: createSource(style)
            // The precision must match the one used to encode the polyline; the default is 6.
            val lineString = LineString.fromPolyline(polyline, precision)
            geoJsonSource.geometry(lineString)

            // The main layer is created before the border, so the border can find layerId and sit
            // below it.
            if (LayerUtils.getLayer(style, layerId) == null) {
                createLayer(style)
            }
            if (LayerUtils.getLayer(style, borderLayerId) == null) {
                createBorderLayer(style)


            }
        }
    }
}
