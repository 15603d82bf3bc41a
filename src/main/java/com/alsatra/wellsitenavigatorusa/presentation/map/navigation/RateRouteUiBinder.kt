/*
 * Updates the rating sheet and hazmat selection UI from observed values. Type picks the branch and
 * also decides how target and source are cast. Type 0 redraws the five rating stars for a
 * position. Any other type marks the current hazmat selection in the adapter.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import app.databinding.ToolbarBinding

class RateRouteUiBinder(
    private val type: Int,
    private val target: Any,
    private val source: Any
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type){
            0 -> {
                // The value must be a non-null Int, source a ToolbarBinding and target the rating
                // fragment, or the casts throw.
                val position = value as Int
                val binding = source as ToolbarBinding
                val fragment = target as RateRouteSheetModalFragment
                val view1 = binding.iViewStar1
                fragment.setExpandIcon(view1)

                val view2 = binding.iViewStar2
                fragment.setExpandIcon(view2)

                val view3 = binding.iViewStar3
                fragment.setExpandIcon(view3)

                val view4 = binding.iViewStar4
                fragment.setExpandIcon(view4)

                val view5 = binding.iViewStar5
                fragment.setExpandIcon(view5)

                // Every star is first reset with setExpandIcon, then stars up to the position get
                // setCollapseIcon. Position 3 marks stars 1 to 3 and leaves 4 and 5 reset, and
                // position 0 leaves all five reset.
                if (position >= 1) {
                    fragment.setCollapseIcon(view1)
                }
                if (position >= 2) {
                    fragment.setCollapseIcon(view2)
                }
                if (position >= 3) {
                    fragment.setCollapseIcon(view3)
                }
                if (position >= 4) {
                    fragment.setCollapseIcon(view4)
                }
                if (position == 5) {
                    fragment.setCollapseIcon(view5)
                }
            }
            else -> {
                // Here the roles swap: source is the hazmat fragment and target is the adapter.
                // The view model's current selection may be null and is passed as is.
                val hazmats = value as List<HazmatProfile>
                val fragment = source as SelectHazmatSheetModalFragment
                val current = fragment.routeWaypointsViewModel.selectedHazmat.value as HazmatProfile?
                val adapter = target as HazmatProfileAdapter
                adapter.setSelected(hazmats, current)
            }
        }
    }
}
