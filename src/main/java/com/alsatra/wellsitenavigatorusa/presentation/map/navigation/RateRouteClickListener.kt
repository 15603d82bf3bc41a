/*
 * Handles clicks on the rating sheet, with one listener for each control chosen by type. Types 0
 * to 4 set the view model's rating state to type plus one, so type 2 gives a rating of 3. Type 5
 * and every other type submit the rating instead, with false and true respectively.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.location.Location
import android.view.View
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

class RateRouteClickListener(private val fragment: RateRouteSheetModalFragment, private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            0 -> {
                fragment.viewModel.ratingState.setValue(1)
            }
            1 -> {
                fragment.viewModel.ratingState.setValue(2)
            }
            2 -> {
                fragment.viewModel.ratingState.setValue(3)
            }
            3 -> {
                fragment.viewModel.ratingState.setValue(4)
            }
            4 -> {
                fragment.viewModel.ratingState.setValue(5)
            }
            5 -> {
                // The current value of routeLiveData is cast to Location, and a missing value
                // passes null. The coordinate is that of the first stop, or null when
                // errorLiveData has no value or no stops.
                val location: Location? = fragment.routeWaypointsViewModel.routeLiveData.value as Location?
                val coordinate: Coordinate? = fragment.routeWaypointsViewModel.errorLiveData.value?.stops?.first()?.coordinate
                fragment.viewModel.submitRating(false, location, coordinate)
            }
            else -> {
                val location: Location? = fragment.routeWaypointsViewModel.routeLiveData.value as Location?
                val coordinate: Coordinate? = fragment.routeWaypointsViewModel.errorLiveData.value?.stops?.first()?.coordinate
                // Same lookups as type 5, but the submission passes true.
                fragment.viewModel.submitRating(true, location, coordinate)
            }
        }
    }
}
