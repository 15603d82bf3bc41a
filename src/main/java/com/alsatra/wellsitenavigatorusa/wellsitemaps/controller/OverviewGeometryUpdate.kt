/*
 * Returns a copy of the given state with overviewCameraGeometry replaced by the geometry passed
 * in. The state type is imported under the alias NavigationInstructionsUpdate.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.geojson.Geometry
import app.qualetec.MapsRenderingState as NavigationInstructionsUpdate

internal class OverviewGeometryUpdate(private val geometry: Geometry) :
    suspend (NavigationInstructionsUpdate) -> NavigationInstructionsUpdate {

    override suspend fun invoke(current: NavigationInstructionsUpdate): NavigationInstructionsUpdate {
        return current.copy(overviewCameraGeometry = geometry)
    }
}
