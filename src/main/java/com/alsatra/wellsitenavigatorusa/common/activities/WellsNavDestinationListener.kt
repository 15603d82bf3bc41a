/*
 * Listens to a NavController and sets WELLS as the layer on the activity's view model when
 * navigation reaches either of three destinations. All three branches push WELLS to layerChanges
 * and selectedLayerChanges, then select it. Any other destination changes nothing.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class WellsNavDestinationListener( val activityX: MainActivity ) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged( controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when( destination.id ) {
            R.id.navigation_wells_get_directions -> {
                activityX.viewModel.layerChanges.value = "WELLS"
                activityX.viewModel.selectedLayerChanges.value = "WELLS"
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
            R.id.navigation_icons -> {
                activityX.viewModel.layerChanges.value = "WELLS"
                activityX.viewModel.selectedLayerChanges.value = "WELLS"
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
            R.id.navigation_show_on_map -> {
                activityX.viewModel.layerChanges.value = "WELLS"
                activityX.viewModel.selectedLayerChanges.value = "WELLS"
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
        }
    }
}
