package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteArgs
import args.NavigationHintHelper

/**
 * Navigation arguments for the routes screen; any of the nullable values may be absent.
 */
data class RoutesFragmentArgs(
    val nameStop: String?,
    val locationStop: LatLng?,
    val recordRouteToEdit: RecordRouteArgs?,
    val createRouteOnInit: Boolean
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutesFragmentArgs {
            // Parsing of the bundle's keys is done entirely by NavigationHintHelper.
            return NavigationHintHelper.routesFragmentArgsFromBundle(bundle)
        }
    }
}
