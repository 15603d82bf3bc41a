package com.alsatra.wellsitenavigatorusa.presentation.common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

/** Global action into the rate-route sheet; showRating opens it on the rating. */
data class ActionGlobalToRateRouteSheetModalFragment(val showRating: Boolean = false) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_rate_route_sheet_modal_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("showRating", showRating) }
}
