package com.alsatra.wellsitenavigatorusa.common.activities

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import l1.F
import l1.u_2
import l1.v_2

/**
 * Each of these three destinations switches the layer to "WELLS".
 */
class WellsNavDestinationListener( val activityX: MainActivity ) : u_2 {
    override fun a( controller: v_2, destination: F, arguments: Bundle?) {
        // The three branches are identical: layer change, selected-layer change, then a stored
        // selection.
        when( destination.b.b ) {
            R.id.navigation_wells_get_directions -> {
                activityX.viewModel.layerChanges.i( "WELLS" )
                activityX.viewModel.selectedLayerChanges.i( "WELLS" )
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
            R.id.navigation_icons -> {
                activityX.viewModel.layerChanges.i( "WELLS" )
                activityX.viewModel.selectedLayerChanges.i( "WELLS" )
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
            R.id.navigation_show_on_map -> {
                activityX.viewModel.layerChanges.i( "WELLS" )
                activityX.viewModel.selectedLayerChanges.i( "WELLS" )
                activityX.viewModel.setSelectedLayer( "WELLS" )
            }
        }
    }
}
