/*
 * Gives the record-instruction screen its state; currentState builds a new default
 * RecordInstructionState on every call instead of returning a stored one, so no field survives
 * between calls.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recordInstruction

import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.recordInstruction.contract.RecordInstructionState

class RecordInstructionViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel<RecordInstructionState>(savedStateHandle) {
    override fun currentState(): RecordInstructionState = RecordInstructionState()
}
