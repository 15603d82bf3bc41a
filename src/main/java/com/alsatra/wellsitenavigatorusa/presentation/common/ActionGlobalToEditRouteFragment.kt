package com.alsatra.wellsitenavigatorusa.presentation.common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

/** Global action into the editor of one recorded route. */
data class ActionGlobalToEditRouteFragment(val routeId: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_edit_route_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putInt("routeId", routeId) }
}
