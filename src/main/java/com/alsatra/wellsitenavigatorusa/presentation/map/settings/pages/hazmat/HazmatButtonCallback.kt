package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

class HazmatButtonCallback(
    val fragment: SettingsHazmatProfileFragment
) : (Int, Int?, HazmatListCallbackEnum) -> Unit {
    
    /**
     * Handles a button press in a hazmat list row, using the row index and a hazmatId that may be
     * null.
     */
    override fun invoke(index: Int, hazmatId: Int?, buttonType: HazmatListCallbackEnum) {
        when (buttonType) {
            HazmatListCallbackEnum.NONE -> { /* Do nothing */ }
            HazmatListCallbackEnum.NAVIGATE -> {
                fragment.showConfirmationDialog(
                    index,
                    hazmatId,
                    ViewModelRefreshCallback(fragment, 1)
                )
            }
            HazmatListCallbackEnum.SYNC -> {
                fragment.viewModel.onSelectDefaultVehicle(
                    index,
                    hazmatId,
                    ViewModelRefreshCallback(fragment, 0)
                )
            }
            HazmatListCallbackEnum.SELECT -> {
                // Clear both filter maps before passing the id on
                fragment.activityViewModel.setMapFilters(LinkedHashMap())
                fragment.activityViewModel.setSearchFilters(LinkedHashMap())
                fragment.viewModel.stateHolder.l(
                    FavoritesDiffCallback(index.toString())
                )
            }
        }
    }
}
