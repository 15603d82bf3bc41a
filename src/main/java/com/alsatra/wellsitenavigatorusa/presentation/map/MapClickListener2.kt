/*
 * A click listener for a marker popup, built with the marker context it needs. A click forwards
 * that context and the clicked view to one of two static MapFragment handlers. Kind 0 selects
 * onMarkerPopUpClick, and any other kind selects onMarkerPopUpSecondaryClick.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import kotlin.jvm.internal.Ref

class MapClickListener2(
    private val showUnSeenPopUp: Ref.BooleanRef,
    private val fragment: MapFragment,
    private val markerData: com.google.android.gms.maps.model.g,
    private val markerType: MarkerType,
    private val titleString: String,
    private val customMarkerId: Int?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * showUnSeenPopUp is a shared mutable holder, so a change the handler makes to it is seen by
     * every other holder of the same reference.
     */
    override fun onClick(view: View) = when (kind) {
        0 -> {
            MapFragment.onMarkerPopUpClick(
                showUnSeenPopUp,
                fragment,
                markerData,
                markerType,
                titleString,
                customMarkerId,
                view
            )
        }
        else -> {
            MapFragment.onMarkerPopUpSecondaryClick(
                showUnSeenPopUp,
                fragment,
                markerData,
                markerType,
                titleString,
                customMarkerId,
                view
            )
        }
    }
}
