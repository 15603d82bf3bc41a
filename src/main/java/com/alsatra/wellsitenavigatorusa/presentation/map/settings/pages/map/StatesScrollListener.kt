/*
 * Sets the list's frame layout elevation while the RecyclerView can still scroll down and sets it
 * to zero once the bottom is reached. Kind 0 reads the dimension through the states settings
 * fragment's resources, and any other kind reads it through the signup states fragment's
 * resources.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

class StatesScrollListener(
    private val fragment: BaseFragment,
    private val binding: ListBinding,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> ((binding as ListBinding)).frameLayout.elevation = if (recyclerView.canScrollVertically(1)) (fragment as SettingsChangeStatesFragment).resources.getDimensionPixelSize(2131165269).toFloat() else 0f
            else -> ((binding as ListBinding)).frameLayout.elevation = if (recyclerView.canScrollVertically(1)) (fragment as com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupStatesFragment).resources.getDimensionPixelSize(2131165269).toFloat() else 0f
        }
    }
}
