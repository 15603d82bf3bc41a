/*
 * Handles stop-delete taps and the confirming dialog buttons for the live and the recorded route
 * plan screens. The cast onClick applies depends on clickType, so the constructor must match it.
 * Types 0 and 2 expect an adapter and a WrappedStop, type 1 expects a dialog and a
 * RoutePlanFragment, and any other value expects a dialog and a RecordRoutePlanFragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlan
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanFragment

class RoutePlanItemClickListener private constructor(
    private val clickType: Int,
    private val targetHolder: Any,
    private val subjectHolder: Any,
    private val position: Int
) : View.OnClickListener {

    constructor(dialog: AlertDialog, fragment: BaseFragment, position: Int, clickType: Int) :
        this(clickType, dialog, fragment, position)

    constructor(adapter: ListAdapter<*, *>, position: Int, item: Any, clickType: Int) :
        this(clickType, adapter, item, position)

    override fun onClick(v: View?) {
        when (clickType) {
            // Types 0 and 2 behave the same: they pass the position and the stop name to the
            // adapter's delete callback.
            0 -> {
                (targetHolder as RoutePlanAdapter).onDeleteStop(position, (subjectHolder as WrappedStop).stop.name)
            }
            1 -> {
                (targetHolder as AlertDialog).dismiss()
                val routePlan = (subjectHolder as RoutePlanFragment).routeWaypointsViewModel.routePlan
                // Nothing changes if no plan is set. If only one stop remains, removeStop throws,
                // and the exception leaves onClick.
                routePlan.value?.let { it ->
                    routePlan.value = it.removeStop(position)
                }
            }
            2 -> {
                (targetHolder as RoutePlanAdapter).onDeleteStop(position, (subjectHolder as WrappedStop).stop.name)
            }
            else -> {
                (targetHolder as AlertDialog).dismiss()
                val routeState = (subjectHolder as RecordRoutePlanFragment).routeWaypointsViewModel.routeState
                // postValue applies the new state later on the main thread, unlike the direct
                // assignment used for the live plan.
                routeState.value?.let { it ->
                    routeState.postValue(
                        RecordRoutePlan.copyWithRoutePlan(it, it.routePlan.removeStop(position))
                    )
                }
            }
        }
    }
}
