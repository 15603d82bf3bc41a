/*
 * When called with no arguments, sets the fragment view model's in-app navigation flag to false.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

class SettingsChangeNavToolResetAction(
    private val fragment: SettingsChangeNavToolFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.inAppNavigationState.value = false
    }
}
