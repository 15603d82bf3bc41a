package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

class EditCustomMarkerSheetModalViewModelFactory(private val customMarkerId: String) : ViewModelProvider.Factory {
    /**
     * Any requested modelClass gets an EditCustomMarkerSheetModalViewModel; the unchecked cast
     * fails only where the result is used as another type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Obtenez l'Application à partir du WellsiteApplication
        val application = WellsiteApplication.instance
        // Retournez le ViewModel en passant l'Application et l'ID du marqueur
        return EditCustomMarkerSheetModalViewModel(application, customMarkerId) as T
    }
}
