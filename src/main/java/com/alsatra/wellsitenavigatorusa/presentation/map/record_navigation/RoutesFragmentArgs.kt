/*
 * Holds the arguments for the routes screen and rebuilds them from a navigation Bundle: an
 * optional stop name and location, an optional route to edit, and a flag to create a route on
 * start.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteArgs

data class RoutesFragmentArgs(
    val nameStop: String?,
    val locationStop: LatLng?,
    val recordRouteToEdit: RecordRouteArgs?,
    val createRouteOnInit: Boolean
): NavArgs {
    companion object {
        /**
         * Sets the bundle's class loader first so the Parcelable location and route can be
         * unmarshalled; missing keys give null, and createRouteOnInit defaults to false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutesFragmentArgs {
            // The keys are the ones ActionGlobalToRoutesFragment writes.
            bundle.classLoader = RoutesFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return RoutesFragmentArgs(
                bundle.getString("nameStop"),
                bundle.getParcelable("locationStop"),
                bundle.getParcelable("recordRouteToEdit"),
                bundle.getBoolean("createRouteOnInit", false)
            )
        }
    }
}
