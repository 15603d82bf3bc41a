/*
 * Builds SelectStateSheetModalViewModel from the application instance and the given initial state,
 * whatever modelClass is requested, so the unchecked cast holds only for that class.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

class SelectStateSheetModalViewModelFactory (private val initialState: State?): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return SelectStateSheetModalViewModel(WellsiteApplication.instance, initialState) as T
    }
}
