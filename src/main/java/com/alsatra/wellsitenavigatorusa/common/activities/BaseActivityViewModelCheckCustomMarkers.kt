package com.alsatra.wellsitenavigatorusa.common.activities

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import kotlinx.coroutines.launch

/**
 * Starts the marker check in FetchUtils on the view model's scope.
 */
internal fun BaseActivityViewModel.checkCustomMarkers() {
    viewModelScope.launch { FetchUtils.checkCustomMarkers(app.applicationContext) }
}
