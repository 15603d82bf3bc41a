/*
 * Reloads the hazmat profiles through the view model for every kind. Only kind 1 dismisses the
 * fragment's dialog first, so kind 0, kind 2 and any other kind behave alike.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

/**
 * Reloads the profiles; kind 1 also closes the open dialog first.
 */
class ViewModelRefreshCallback(
    private val fragment: SettingsHazmatProfileFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.getHazmat()

            1 -> {
                fragment.dialog?.dismiss()
                fragment.viewModel.getHazmat()
            }

            else -> fragment.viewModel.getHazmat()
        }
    }
}
