package app.qualetec

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions

/**
 * A data class, so equality and copy cover all six fields, list contents included.
 */
data class WellsiteMapsRenderingState(
	val pointAnnotations: List<Any?>,
	val viewAnnotations: List<Any?>,
	val routeLineStates: List<Any?>,
	val instructions: NavigationInstructions?,
	val overviewCameraGeometry: Geometry?,
	val enableTextureView: Boolean
)
