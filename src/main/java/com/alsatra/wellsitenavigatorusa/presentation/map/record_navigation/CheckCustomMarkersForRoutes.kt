/*
 * Launches the custom-marker check in viewModelScope with the application context, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import kotlinx.coroutines.launch

fun RoutesViewModel.checkCustomMarkers() {
    viewModelScope.launch {
        FetchUtils.checkCustomMarkers(app.applicationContext)
    }
}
