/*
 * Reuses the main map as a place to pick a route stop. The fragment builds a view model bound to
 * the activity-scoped route plan model for its mode. It also hides the add-stop view the base map
 * shows, relabels marker card buttons as add actions, and closes itself after a location is routed
 * to.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import android.os.Bundle
import android.view.View
import app.addstop.AddStopViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class MapAddStopTabFragment(private val isRecord: Boolean = false) : MapFragment() {

    override fun obtainViewModel(): MapViewModel {
        // Unlike the folder screens, the mode comes from the constructor rather than a navigation
        // argument; the factory gets both plan models, isRecord and 2.
        val routePlanModel = if(!isRecord){
            ViewModelProvider(requireActivity()).get(RoutePlanViewModel::class.java)
        } else{
            null
        }
        val recordRoutePlanModel = if(isRecord) {
            ViewModelProvider(requireActivity()).get(RecordRoutePlanViewModel::class.java)
        } else null
        val viewModel = ViewModelProvider(
            this,
            factory = AddStopViewModelFactory(
                routePlanModel, recordRoutePlanModel, isRecord, 2
            )
        )[MapAddStopTabViewModel::class.java]

        return viewModel
    }

    override val wellButtonNumber: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base setup has finished; a null binding skips this step.
        binding?.addStopHiddenView?.visibility = View.GONE
    }

    override fun routeToWell(latLng: LatLng, markerTitle: String?) {
        super.routeToWell(latLng, markerTitle)
        // Pops only this screen once the base handling is done, returning to whatever opened it.
        findNavController().popBackStack()
    }

    override fun createCardButtonTitle(markerType: MarkerType?, folder: String?): String {
        // API markers get a title from their folder: for example, folder "WELLS" gives "Add well".
        // An unknown or null folder, or any other or null marker type, falls back to the
        // add-to-route string.
        return when(markerType){
            MarkerType.API_MARKER -> {
                when(folder){
                    "RIGS" -> {
                        "Add rig"
                    }
                    "WELLS" -> {
                        "Add well"
                    }
                    "SWD" -> {
                        "Add SWD"
                    }
                    else -> {
                        requireContext().getString(R.string.add_to_your_route)
                    }
                }
            }
            else -> {
                requireContext().getString(R.string.add_to_your_route)
            }
        }
    }

}
