/*
 * Holds state for a routes screen, built on BaseViewModel with a saved-state handle.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute

import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.contract.MyRoutesState

class MyRoutesViewModel(savedStateHandle: SavedStateHandle) :
    BaseViewModel<MyRoutesState>(savedStateHandle) {
    /**
     * Builds a new default MyRoutesState on every call instead of returning a stored one.
     */
    override fun currentState(): MyRoutesState = MyRoutesState()

    fun onStartRouteClicked() {
    }
}
