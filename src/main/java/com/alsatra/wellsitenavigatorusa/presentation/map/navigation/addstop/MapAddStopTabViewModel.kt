/*
 * Sends a location picked on the map into the route plan as a new stop rather than navigating to
 * it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class MapAddStopTabViewModel(
    app: WellsiteApplication,
    private val routePlanModel: RoutePlanViewModel?,
    private val recordRoutePlanModel: RecordRoutePlanViewModel?,
    private val isRecord: Boolean
) : MapViewModel(app, null) {

    override fun navigateToLocation(latLng: LatLng, markerTitle: String?) {
        // The two plans take the stop through differently named methods; if the model for the
        // current mode is null, nothing is added.
        if (isRecord) {
            recordRoutePlanModel?.addStopFromLatLng(latLng, markerTitle)
        } else {
            routePlanModel?.addStopAtLatLng(latLng, markerTitle)
        }
    }
}
