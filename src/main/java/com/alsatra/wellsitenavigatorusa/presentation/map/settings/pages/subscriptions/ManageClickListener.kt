/*
 * Handles a click according to resourceId, casting owner to the type that case needs. 0 runs a
 * row's manage action, 1 posts a navigation to the manage-subscriptions screen, and any other
 * value posts a portal event.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.view.View
import app.navigation.actions.ManageLayersAction
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.ActionOnlyNavDirections as ResourceEvent

class ManageClickListener(
    val owner: Any,
    val resourceId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If owner and resourceId do not match, the cast throws ClassCastException when the click
        // happens, not when the listener is built.
        when (resourceId) {
            0 -> {
                (owner as SubscriptionViewHolder).onManageClick.invoke()
            }

            1 -> {
                (owner as SettingsManageLayersFragment).viewModel.failureMessage.value =
                    ResourceEvent(
                        R.id.action_global_settings_manage_subscriptions_fragment
                    )
            }

            else -> {
                (owner as SettingsManageSubscriptionsFragment).viewModel.portalEvent.value = ManageLayersAction(false)
            }
        }
    }
}
