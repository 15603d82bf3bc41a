package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

// The plan screen's action to the record navigation screen, with no arguments; equal by value.
class ActionRoutePlanFragmentToRecordNavigationFragment : NavDirections {
    override val actionId: Int = R.id.action_routePlanFragment_to_recordNavigationFragment
    override val arguments: Bundle get() = Bundle()
    override fun equals(other: Any?) = other is ActionRoutePlanFragmentToRecordNavigationFragment
    override fun hashCode() = actionId
}
