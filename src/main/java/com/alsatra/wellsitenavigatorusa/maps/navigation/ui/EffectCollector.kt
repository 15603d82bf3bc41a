/*
 * Turns each effect emitted by a flow of RouteListAction values into a UI reaction, using one of
 * two handling tables picked by switchingId. Both tables ignore null and send Sentinel.first to
 * onClose and Sentinel.second to onBack. The remaining cases differ between the tables, and any
 * effect neither table lists throws IllegalStateException.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.ShowDeleteDialog
import app.util.sentinel.RouteListAction
import app.util.sentinel.Sentinel
import kotlinx.coroutines.flow.FlowCollector

/**
 * sheetState and viewModel are untyped because their kind depends on switchingId: for 0 they are a
 * SheetState and a RouteNavigationViewModel, and for any other id they are a
 * DradeToDetailsViewModel and a MutableState<Boolean>. A mismatch shows up as ClassCastException
 * only when a branch that casts them is reached.
 */
class EffectCollector(
    val onClose: () -> Unit,
    val onBack: () -> Unit,
    val sheetState: Any?,
    val viewModel: Any?,
    val switchingId: Int
) :
    FlowCollector<RouteListAction?> {
    @OptIn(ExperimentalMaterial3Api::class)
    override suspend fun emit(value: RouteListAction?) {
        // Only 0 selects the first table; every other id, not just 1, falls into the second.
        when (switchingId) {
            0 -> {
                when (value) {
                    null -> Unit
                    Sentinel.first -> onClose()
                    Sentinel.second -> onBack()
                    // hide() is a suspending call, so emit does not return, and the collector
                    // takes no further effect, until the sheet has finished hiding.
                    NavigationFinishedEvent -> (sheetState as SheetState).hide()
                    else -> error("Effect $value is not handled by ViewModel ${viewModel as RouteNavigationViewModel}.")
                }
            }
            // 1 DradeToDetails
            else -> {
                when (value) {
                    null -> Unit
                    Sentinel.first -> onClose()
                    Sentinel.second -> onBack()
                    is ShowDeleteDialog -> {
                        // The generic type is not checked at run time, so any MutableState gets
                        // true written into it, while a value that is not a MutableState throws.
                        @Suppress("UNCHECKED_CAST")
                        (viewModel as MutableState<Boolean>).value = true
                    }
                    else -> {
                        // In this branch sheetState must be the DradeToDetailsViewModel.
                        // Otherwise the cast fails before the message is built.
                        error("Effect $value is not handled by ViewModel ${sheetState as DradeToDetailsViewModel}.")
                    }
                }
            }
        }
    }
}
