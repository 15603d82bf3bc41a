/*
 * Loads a style from a fixed URL into the map view's map, reports the loaded Style through
 * onStyleLoaded, and then switches between three base imagery layers by visibility. Assigning type
 * runs updateStyle, which picks one of three helpers. Each helper waits for the style through
 * getStyle and shows only one of the layers "omv", "satellite" and "sentinel", hiding the other
 * two. Safe calls skip any of these layers that the style lacks.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.extension.compose.internal.mapboxMap
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

class MapStyleNode(
    private val mapView: MapView,
    var onStyleLoaded: (Style) -> Unit,
    initialType: MapStyleType
) : MapNode() {

    /**
     * The style load starts before getStyle is called, so the callback receives the style from
     * that URL once it has finished loading.
     */
    init {
        mapView.mapboxMap.loadStyleUri(BASE_URL)
        mapView.mapboxMap.getStyle { style -> onStyleLoaded(style) }
    }

    /**
     * The initializer stores initialType without running the setter, so layer visibility changes
     * only on later assignments. The setter stores the new value before applying it.
     */
    var type = initialType
        set(value) {
            field = value
            updateStyle(mapView.mapboxMap, value)
        }

    private companion object {

        //Sentinel
        @Deprecated("")
        const val LAYER_ID = "sentinel-layer"
        @Deprecated("")
        const val SOURCE_ID = "sentinel-imagery"
        @Deprecated("")
        const val TILE_SERVER_URL = "https://api.v3.tiles.example/satellite/?BBOX={bbox-epsg-3857}&LAYERS=TRUE-COLOR-S2L2A&REQUEST=GetMap&width=256&height=256&format=image/jpeg&quality=40&transparent=true"
        //Common
        @Deprecated("")
        const val BASE_URL = "https://api.tiles.example/vectortiles/styles/volatile"

        @Deprecated("")
        const val TILE_SET = "tileset"

        @Deprecated("")
        const val BASE_LAYER = "tunnel-street-minor-low"
    }

    private fun setStandardStyle(mapboxMap: MapboxMap) {
        mapboxMap.getStyle { style ->
            style.getLayer("omv")?.visibility(Visibility.VISIBLE)
            style.getLayer("satellite")?.visibility(Visibility.NONE)
            style.getLayer("sentinel")?.visibility(Visibility.NONE)
        }
    }

    private fun setSatelliteStyle(mapboxMap: MapboxMap) {
        mapboxMap.getStyle { style ->
            style.getLayer("omv")?.visibility(Visibility.NONE)
            style.getLayer("satellite")?.visibility(Visibility.VISIBLE)
            style.getLayer("sentinel")?.visibility(Visibility.NONE)
        }
    }

    private fun setSentinelStyle(mapboxMap: MapboxMap) {
        mapboxMap.getStyle { style ->
            style.getLayer("omv")?.visibility(Visibility.NONE)
            style.getLayer("satellite")?.visibility(Visibility.NONE)
            style.getLayer("sentinel")?.visibility(Visibility.VISIBLE)
        }
    }

    /**
     * Maps each MapStyleType value to the helper that leaves only its layer visible; for example,
     * SATELLITE hides omv and sentinel and shows satellite.
     */
    private fun updateStyle(mapboxMap: MapboxMap, styleType: MapStyleType) {
        when (styleType) {
            MapStyleType.STANDARD -> setStandardStyle(mapboxMap)
            MapStyleType.SATELLITE -> setSatelliteStyle(mapboxMap)
            MapStyleType.SENTINEL -> setSentinelStyle(mapboxMap)
        }
    }
}
