/*
 * Handles taps in the hazmat profile picker. Row taps mark a profile as selected, and the confirm
 * action passes the chosen profile to the shared route view model and closes the sheet. The
 * private constructor stores either a view holder or the sheet fragment as an untyped target, and
 * clickType decides which cast onClick makes, so each public constructor must pair the right
 * target with its type.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.View
import androidx.navigation.fragment.findNavController

class HazmatSheetClickListener private constructor(
    private val adapterRef: HazmatProfileAdapter,
    private val objectToClick: Any,
    private val clickType: Int
) : View.OnClickListener {

    constructor(adapterRef: HazmatProfileAdapter, holder: HazmatProfileViewHolder, clickType: Int) :
        this(adapterRef, holder as Any, clickType)

    constructor(target: SelectHazmatSheetModalFragment, adapterRef: HazmatProfileAdapter) : this(adapterRef, target, 2)

    override fun onClick(v: View?) {
        when (clickType) {
            0, 1 -> {
                val holder = objectToClick as HazmatProfileViewHolder
                // Click types 0 and 1 do the same thing: they mark the position the holder shows
                // at the moment of the tap.
                adapterRef.selectionHelper.setSelected(holder.adapterPosition, true)
            }
            else -> {
                val fragment = objectToClick as SelectHazmatSheetModalFragment
                // Only the first selected position counts, and with no selection the profile is
                // null.
                val selectedHazmat =
                    adapterRef.selectionHelper.getSelectedPositions().firstOrNull()?.let { position ->
                        adapterRef.currentList[
                            position
                        ]
                    }
                fragment.routeWaypointsViewModel.stopsLiveData.value = false
                if (selectedHazmat != null) {
                    fragment.routeWaypointsViewModel.selectHazmat(selectedHazmat)
                } else {
                    fragment.routeWaypointsViewModel.selectedHazmat.value = selectedHazmat
                }
                fragment.findNavController().popBackStack()
            }
        }
    }
}
