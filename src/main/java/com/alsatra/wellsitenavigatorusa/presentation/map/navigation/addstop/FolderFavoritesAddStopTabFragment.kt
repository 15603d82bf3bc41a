/*
 * Does for a favorites folder what the custom marker add-stop screen does for markers. The view
 * model built here gets the activity-scoped route plan model that matches the isRecord argument,
 * so picking a favorite feeds the plan shared with the route map. Swiping is off, and leaving
 * returns to the map for the current mode.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.FolderAddStopTabViewModelFactory
import app.addstop.FolderFavoritesAddStopTabFragmentArgs
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesFragment
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FolderFavoritesAddStopTabFragment : FolderFavoritesFragment() {
    private val args: FolderFavoritesAddStopTabFragmentArgs by navArgs()

    override val swipeIsEnabled: Boolean  = false

    override fun obtainViewModel(folderId: Long): FolderFavoritesViewModel {
        // The model for the other mode is left null. The factory also gets isRecord and the value
        // 1, where the custom marker screen passes 0.
        val routePlanModel = if(!args.isRecord){
            ViewModelProvider(requireActivity()).get(RoutePlanViewModel::class.java)
        } else{
            null
        }
        val recordRoutePlanModel = if(args.isRecord) {
            ViewModelProvider(requireActivity()).get(RecordRoutePlanViewModel::class.java)
        } else null
        return ViewModelProvider(
            this,
            factory = FolderAddStopTabViewModelFactory(
                folderId, routePlanModel, recordRoutePlanModel, args.isRecord, 1
            )
        )[FolderFavoritesViewModel::class.java]
    }

    override fun performPopBack(){
        // Inclusive false keeps the map itself on the stack.
        if(args.isRecord){
            findNavController().popBackStack(R.id.recordRouteMapFragment, false)
        } else{
            findNavController().popBackStack(R.id.routeMapFragment, false)
        }
    }
}
