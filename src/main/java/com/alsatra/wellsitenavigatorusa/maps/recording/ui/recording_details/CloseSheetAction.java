/*
 * Callback that, on each invoke, sends CloseSheetEvent.INSTANCE to the view model, then sets the
 * shared visibility state to false and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseSheetAction implements Function0 {
    public final DradeToDetailsViewModel viewModel;
    public final MutableState sheetVisible;

    public CloseSheetAction(DradeToDetailsViewModel viewModel, MutableState sheetVisible) {
        this.viewModel = viewModel;
        this.sheetVisible = sheetVisible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The event goes out before the state changes, so the view model receives it while
        // sheetVisible still holds its old value.
        this.viewModel.onEvent(CloseSheetEvent.INSTANCE);
        this.sheetVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
