package com.alsatra.wellsitenavigatorusa.common.utils

import com.google.firebase.analytics.ParametersBuilder
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewCustomMarkerSheetModalFragment

/**
 * Callback shared by two marker actions: kind 0 fills the parameters of a pin analytics event,
 * any other kind forwards a marker id to the custom marker sheet.
 */
class MarkerTapHandler(
    val lat: Double,
    val lng: Double,
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Arguments are cast without checks, so a wrong arg or target type for the kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = arg as ParametersBuilder
                builder.param("latitude", lat)
                builder.param("longitude", lng)
                builder.param("pinName", target as String)
                // Returns Unit so the analytics builder call sees a completed block.
                Unit
            }
            else -> {
                val markerId = arg as Long
                val fragment = target as NewCustomMarkerSheetModalFragment
                // The result of broadcastPinAdded is what invoke returns for non-zero kinds.
                NewCustomMarkerSheetModalFragment.broadcastPinAdded(lat, lng, fragment, markerId)
            }
        }
    }
}
