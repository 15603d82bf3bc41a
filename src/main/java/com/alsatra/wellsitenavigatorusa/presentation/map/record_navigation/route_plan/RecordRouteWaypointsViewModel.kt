/*
 * Holds the state of the recorded route being planned, shared with RecordRoutePlanViewModel: the
 * current RecordRoutePlan in routeState and the destination-lock flag customStopsEnabled.
 * createNewRoute has to run first, because addStop does nothing while routeState is null. Every
 * change assigns a new plan to routeState, so observers see each edit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteType
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlan
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteStop

class RecordRouteWaypointsViewModel(app: Application) : AndroidViewModel(app) {

    val routeType = MutableLiveData(MultiStopRouteType.CUSTOM_STOPS)
    val customStopsEnabled = MutableLiveData(false)
    val stopsInput = MutableLiveData<Unit>()
    val routeState = MutableLiveData<RecordRoutePlan>()
    val routeUpdates = MutableLiveData<Unit>()
    val pendingStop = MutableLiveData<RouteStop>()

    /**
     * Emits the current stop list whenever customStopsEnabled changes, reading routeState at that
     * moment; a change to the route alone does not make it emit.
     */
    val routeTypeLiveData = customStopsEnabled.map { routeState.value?.routePlan?.stops }

    /**
     * Starts a recorded route named [name] with no waypoints and enables custom stops so the user
     * can add them. The plan has no privacy field, so [isPrivate] is not kept.
     */
    fun createNewRoute(name: String, isPrivate: Boolean) {
        // The new route has an empty stop list, and the lock flag is turned on straight after it.
        routeState.value = RecordRoutePlan(RoutePlan(emptyList()), name, "", false)
        customStopsEnabled.value = true
    }

    fun addStop(stop: RouteStop) {
        routeState.value?.let { currentPlan ->

            val customStops = customStopsEnabled.value!!
            // The plan decides where the stop goes from the lock flag; the result is wrapped in a
            // new RecordRoutePlan rather than changing the old one.
            val updatedRoutePlan = currentPlan.routePlan.addStop(stop, customStops)

            val updatedRoute = RecordRoutePlan.copyWithRoutePlan(currentPlan, updatedRoutePlan)
            routeState.value = updatedRoute
        }
    }
}
