/*
 * Composable that puts a ManeuversNode into the map composition and feeds it route progress, the
 * target view and unit changes.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView

@Composable
fun Maneuvers(
    maneuverView: MapboxManeuverView,
    type: ManeuverUnitType = ManeuverUnitType.IMPERIAL,
    progress: RouteProgress?
) {
    val context = LocalContext.current
    // The factory takes the first view and unit type. The set block renders on each new progress
    // and skips null, so the last maneuvers stay shown. The update blocks only act on later
    // changes.
    ComposeNode<ManeuversNode, MapApplier>(
        factory = { ManeuversNode(context, type, maneuverView) },
        update = {
            set(progress) { if (it != null) render(it) }
            update(maneuverView) { updateManeuverView(maneuverView) }
            update(type) { updateUnitType(type) }
        }
    )
}
