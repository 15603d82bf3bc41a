/*
 * Serializable callback taking an optional custom marker id and a LatLng.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.well_card

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

interface AddCustomMarker : Serializable {

	fun goToAddCustomMarker(customMarkerId: String?, location: LatLng)

}
