/*
 * A ViewModelProvider factory with one constructor per argument type. Each constructor stores its
 * argument and sets a role code, and create builds the ViewModel that matches that code. For
 * example, a RouteWaypointsViewModel gives role 0 and a MapViewModel. A list of strings gives role
 * 3 and a SettingsChangeStatesViewModel. Only role 1 uses the given Application. The other roles
 * take WellsiteApplication.instance.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map.SettingsChangeStatesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeRolesViewModel

class MapViewModelFactory : ViewModelProvider.Factory {
    /**
     * Every constructor overwrites this code. Code 5, set for a Role, reaches create's else
     * branch.
     */
    private var role: Int = 0
    private var param1: Role? = null
    /**
     * Only the lateinit field that matches the chosen constructor is set. create reads only that
     * field, so the others are never accessed.
     */
    private lateinit var param2: Application
    private lateinit var param3: List<String>
    private lateinit var param4: SettingsChangeType
    private lateinit var param5: RouteWaypointsViewModel
    private lateinit var param6: RecordRouteWaypointsViewModel

    constructor(app: Application) {
        role = 1
        param2 = app
    }

    constructor(role: Role?) {
        this.role = 5
        param1 = role
    }

    constructor(previousSelectedStates: List<String>) {
        role = 3
        param3 = previousSelectedStates
    }

    constructor(settingsChangeType: SettingsChangeType) {
        role = 4
        param4 = settingsChangeType
    }

    constructor(routeWaypointsViewModel: RecordRouteWaypointsViewModel) {
        role = 2
        param6 = routeWaypointsViewModel
    }

    constructor(routeWaypointsViewModel: RouteWaypointsViewModel) {
        role = 0
        param5 = routeWaypointsViewModel
    }

    /**
     * modelClass is ignored, and the generic cast is unchecked. Asking for a class that does not
     * match the role fails only where the caller uses the result, with a ClassCastException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (role) {
            0 -> MapViewModel(WellsiteApplication.instance, param5) as T
            1 -> RecordRouteWaypointsViewModel(param2) as T
            2 -> RecordRoutePlanViewModel(WellsiteApplication.instance, param6) as T
            3 -> SettingsChangeStatesViewModel(WellsiteApplication.instance, param3) as T
            4 -> SettingsChangeMyAccountViewModel(WellsiteApplication.instance, param4) as T
            else -> SettingsChangeRolesViewModel(WellsiteApplication.instance, param1) as T
        }
    }
}
