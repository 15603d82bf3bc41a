package app.qualetec

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions

/**
 * A data class, so equality and copy cover all six fields, list contents included.
 */
data class MapsRenderingState(
	val pointAnnotations: List<MapPointAnnotation> = emptyList(),
	val viewAnnotations: List<MapViewAnnotation> = emptyList(),
	val routeLineStates: List<RouteLineState> = emptyList(),
	val instructions: NavigationInstructions? = null,
	val overviewCameraGeometry: Geometry? = null,
	val enableTextureView: Boolean = false
)
