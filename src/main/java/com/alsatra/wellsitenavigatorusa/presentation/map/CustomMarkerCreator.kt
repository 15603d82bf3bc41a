/*
 * Callback that, given the outcome of a favorite check, builds the new-entrance direction for a
 * stored point and posts it to the view model's navigation event; only isNew and existingName
 * affect it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

class CustomMarkerCreator(
    private val latitude: Double,
    private val longitude: Double,
    private val viewModel: MapViewModel
): (Boolean, String?, Boolean, String) -> Unit {
    override fun invoke(isNew: Boolean, existingName: String?, favorite: Boolean, category: String) {
        val action = ActionMapFragmentToNewEntranceSheetModalFragment(
            latitude.toFloat(),
            longitude.toFloat(),
            if (!isNew || existingName.isNullOrEmpty()) {
                // Throws if no marker title is selected. For example, isNew true with existingName
                // "Pad 7" uses "Pad 7"; every other case uses the selected title.
                viewModel.getSelectedMarkerTitle()!!
            }
            else {
                existingName
            }
        )
        viewModel.navigationEvent.postValue(action)
    }
}
