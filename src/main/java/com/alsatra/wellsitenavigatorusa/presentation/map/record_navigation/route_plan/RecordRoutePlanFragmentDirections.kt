package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

/**
 * The actions that leave the record route plan screen (navigation graph, recordRoutePlanFragment).
 */
class RecordRoutePlanFragmentDirections private constructor() {
  /** Into the record navigation screen (its global action); the flag makes it take the user's location as the origin. */
  private data class ActionRoutePlanFragmentToRecordNavigationFragmentFromMap(
    val shouldSetCurrentLocationAsOrigin: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_recordNavigationFragment

    override val arguments: Bundle
      get() = Bundle().apply { putBoolean("shouldSetCurrentLocationAsOrigin", shouldSetCurrentLocationAsOrigin) }
  }

  companion object {
    fun actionRoutePlanFragmentToRecordNavigationFragmentFromMap(
      shouldSetCurrentLocationAsOrigin: Boolean = false
    ): NavDirections = ActionRoutePlanFragmentToRecordNavigationFragmentFromMap(shouldSetCurrentLocationAsOrigin)
  }
}
