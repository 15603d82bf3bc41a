/*
 * Turns a folder's custom marker list into a picker for route stops. obtainViewModel reads the
 * isRecord navigation argument and takes the matching route plan model from the activity scope. It
 * passes that model and the folder id to a factory that builds this screen's own view model, so a
 * picked marker reaches the plan shared with the route map. Leaving the screen pops back to the
 * route map that fits the mode.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.FolderAddStopTabViewModelFactory
import app.addstop.FolderCustomMarkerAddStopTabFragmentArgs
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs

class FolderCustomMarkerAddStopTabFragment : FolderCustomMarkerFragment() {
    private val args: FolderCustomMarkerAddStopTabFragmentArgs by navArgs()

    // The add-stop lists open from the route plan, inside the map tab.
    override val tab: Tabs = Tabs.MAP

    override fun obtainViewModel(folderId: Long): FolderCustomMarkerViewModel {
        // Only the plan model for the current mode is fetched and the other stays null, so the
        // view model has to choose by isRecord. Activity scope gives the same instances the route
        // map holds.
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
                folderId, routePlanModel, recordRoutePlanModel, args.isRecord, 0
            )
        )[FolderCustomMarkerAddStopTabViewModel::class.java]
    }

    override fun getSwipeIsEnabled(): Boolean = false

    override fun performPopBack(){
        // Inclusive is false, so the map stays on the stack and every destination above it is
        // popped.
        if(args.isRecord){
            findNavController().popBackStack(R.id.recordRouteMapFragment, false)
        } else{
            findNavController().popBackStack(R.id.routeMapFragment, false)
        }
    }
}
