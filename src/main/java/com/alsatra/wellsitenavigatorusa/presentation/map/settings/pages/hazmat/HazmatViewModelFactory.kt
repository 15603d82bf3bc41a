/*
 * Supplies the view models for the hazmat settings screens, each built from the application
 * instance. Which kind is built is fixed once, when the factory is constructed with viewModelType.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

/**
 * Creates the hazmat settings view models: type 0 gives NewOrEditTruckViewModel,
 * any other type SettingsHazmatProfileViewModel.
 */
class HazmatViewModelFactory(
    val viewModelType: Int
) : ViewModelProvider.Factory {
    
    /**
     * modelClass is not consulted, and the result is an unchecked cast to T, so the requested
     * class has to agree with what viewModelType produces.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (viewModelType) {
            0 -> NewOrEditTruckViewModel(
                WellsiteApplication.instance
            ) as T
            else -> SettingsHazmatProfileViewModel(
                WellsiteApplication.instance
            ) as T
        }
    }
}
