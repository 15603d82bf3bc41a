package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.view.View
import com.bumptech.glide.d_2
import com.alsatra.wellsitenavigatorusa.R
import events.ResourceEvent

class ManageClickListener(
    val owner: Any,
    val resourceId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 needs a SubscriptionViewHolder owner, 1 a SettingsManageLayersFragment, anything else
        // a SettingsManageSubscriptionsFragment; a mismatched owner throws ClassCastException on
        // click.
        when (resourceId) {
            0 -> {
                (owner as SubscriptionViewHolder).onManageClick.invoke()
            }

            1 -> {
                (owner as SettingsManageLayersFragment).viewModel.failureMessage.value =
                    ResourceEvent(
                        R.string.throw_bottomsheet_select_plan_error_title
                    )
            }

            else -> {
                (owner as SettingsManageSubscriptionsFragment).viewModel.portalEvent.value = d_2.c()
            }
        }
    }
}
