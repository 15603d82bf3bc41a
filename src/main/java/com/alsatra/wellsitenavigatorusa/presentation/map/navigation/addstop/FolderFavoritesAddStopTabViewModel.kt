/*
 * Makes a tap on a favorite in a folder list add that favorite, by id, as a stop to the route plan
 * instead of showing it on the map.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FolderFavoritesAddStopTabViewModel(
    app: WellsiteApplication,
    folderId: Long,
    private val routePlanModel: RoutePlanViewModel?,
    private val recordRoutePlanModel: RecordRoutePlanViewModel?,
    private val isRecord: Boolean
) : FolderFavoritesViewModel(
    app,
    folderId
) {

   override fun navigateToMarkerOnMap(id: String) {
       // The stop goes to the record plan or the regular plan according to isRecord; a null model
       // for that mode drops the pick.
       if(isRecord){
           recordRoutePlanModel?.addFavoriteMarkerFromId(id)
       } else{
           routePlanModel?.addFavoriteMarkerFromId(id)
       }
   }
}
