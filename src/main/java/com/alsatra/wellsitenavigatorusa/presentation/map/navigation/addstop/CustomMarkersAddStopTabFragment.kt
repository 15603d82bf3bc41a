/*
 * Reuses the custom markers list as an add-stop tab with swiping turned off. It swaps in a view
 * model that adds the chosen marker to a route plan. Depending on isRecord, it fetches only one of
 * the activity-scoped plan view models and leaves the other null. Both are then handed to the
 * factory.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.AddStopViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class CustomMarkersAddStopTabFragment(private val isRecord: Boolean = false): CustomMarkersFragment() {

    override val swipeIsEnabled: Boolean
        get() = false

    override fun obtainViewModel(): CustomMarkersViewModel {
        // The route plan view models are shared with the host activity
        val routePlanViewModel: RoutePlanViewModel? = if (!isRecord) ViewModelProvider(requireActivity())[RoutePlanViewModel::class.java]
        else null

        val recordRoutePlanViewModel: RecordRoutePlanViewModel? = if (isRecord) ViewModelProvider(requireActivity())[RecordRoutePlanViewModel::class.java]
        else null

        val factory = AddStopViewModelFactory(routePlanViewModel, recordRoutePlanViewModel, isRecord, 0)
        // Scoped to this fragment, so each tab gets its own list view model while the plan models
        // it wraps are shared.
        return ViewModelProvider(this, factory)[CustomMarkersAddStopTabViewModel::class.java]
    }

}
