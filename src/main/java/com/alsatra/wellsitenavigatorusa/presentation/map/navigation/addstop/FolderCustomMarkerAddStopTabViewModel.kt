/*
 * Redirects a pick in a folder's marker list into the route plan. Instead of showing the marker,
 * its id is added as a stop to the plan model given at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FolderCustomMarkerAddStopTabViewModel(
    app: WellsiteApplication,
    folderId: Long,
    private val routePlanModel: RoutePlanViewModel?,
    private val recordRoutePlanModel: RecordRoutePlanViewModel?,
    private val isRecord: Boolean
) : FolderCustomMarkerViewModel(
    app,
    folderId
) {

    override fun navigateToMarker(id: String) {
        // isRecord decides which plan gets the stop; if the model for that mode is null, the pick
        // is dropped without notice.
        if(isRecord){
            recordRoutePlanModel?.addCustomMarkerFromId(id)
        } else{
            routePlanModel?.addCustomMarkerFromId(id)
        }
    }
}
