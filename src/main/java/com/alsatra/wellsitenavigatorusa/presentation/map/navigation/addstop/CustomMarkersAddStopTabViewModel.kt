/*
 * Adapts the custom markers list for adding a stop: a picked marker is added to whichever plan
 * view model matches isRecordMode. Folder actions carry that mode along. If the matching plan
 * model is null, the pick is dropped without error.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.ActionToFolderCustomMarkerAddStopTab
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class CustomMarkersAddStopTabViewModel(
    app: WellsiteApplication,
    private val routePlanViewModel: RoutePlanViewModel?,
    private val recordRoutePlanViewModel: RecordRoutePlanViewModel?,
    private val isRecordMode: Boolean
): CustomMarkersViewModel(app) {

    override fun createFolder(folderId: Long, folderName: String) {
        // Sends the record mode together with the folder's name and id, so the mode reaches
        // whatever handles the folder action.
        requestFolderAction(ActionToFolderCustomMarkerAddStopTab(folderName, folderId, isRecordMode))
    }

    override fun navigateToMarkerOnMap(id: String) {
        if (isRecordMode) recordRoutePlanViewModel?.addCustomMarkerFromId(id)
        else routePlanViewModel?.addCustomMarkerFromId(id)
    }

}
