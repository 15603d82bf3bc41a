/*
 * Keeps one UiState snapshot of the two nearby-visibility flags in a ViewModel so it outlives the
 * view; storeState(null) clears it and storedUIState exposes it read-only.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MapSettingsViewModalFragmentViewModel(val app: Application) : AndroidViewModel(app) {

    private var _storedUIState: UiState? = null

    val storedUIState : UiState?
        get () = _storedUIState

    fun storeState(state: UiState?) {
        _storedUIState = state
    }

    data class UiState(val showNearbyWells: Boolean, val showNearbyPins: Boolean)

}
