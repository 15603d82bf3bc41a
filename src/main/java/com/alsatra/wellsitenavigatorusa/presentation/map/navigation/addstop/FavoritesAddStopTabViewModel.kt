/*
 * Adapts the favorites list for adding a stop, hiding the add-folder entry so no folder can be
 * created from this tab. Opening a folder posts an action that carries the record mode. A picked
 * favorite goes to the plan view model that matches isRecordMode, and nothing happens when that
 * plan model is null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.ActionToFolderFavoritesAddStopTab
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSection
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSectionType
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FavoritesAddStopTabViewModel(
    app: WellsiteApplication,
    private val routePlanViewModel: RoutePlanViewModel?,
    private val recordRoutePlanViewModel: RecordRoutePlanViewModel?,
    private val isRecordMode: Boolean
): FavoritesViewModel(app) {

    /**
     * Every section is shown except the one of type ADD_FOLDER.
     */
    override fun isFolderVisible(folderSection: FavoriteFolderSection): Boolean =
        folderSection.type != FavoriteFolderSectionType.ADD_FOLDER

    override fun requestFolderAction(folderId: Long, folderName: String) {
        folderActionEvents.setValue(ActionToFolderFavoritesAddStopTab(folderName, folderId, isRecordMode))
    }

    /**
     * Only the plan model matching the mode is called; the other is ignored even if it is present.
     */
    override fun navigateToMarker(id: String) {
        if (isRecordMode) recordRoutePlanViewModel?.addFavoriteMarkerFromId(id)
        else routePlanViewModel?.addFavoriteMarkerFromId(id)
    }

}
