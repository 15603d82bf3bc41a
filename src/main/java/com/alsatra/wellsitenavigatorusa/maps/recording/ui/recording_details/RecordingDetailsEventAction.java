/*
 * Callback whose kind, fixed at construction, picks which singleton event it sends to the view
 * model on each invoke; it always returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordingDetailsEventAction implements Function0 {
    public final int kind;
    public final DradeToDetailsViewModel viewModel;

    public RecordingDetailsEventAction(DradeToDetailsViewModel dradeToDetailsViewModel, int i) {
        this.kind = i;
        this.viewModel = dradeToDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        DradeToDetailsViewModel dradeToDetailsViewModel = this.viewModel;
        // Only 0 and 1 are matched explicitly; any other kind, such as 2 or -1, falls to the
        // default and sends RecordingEventTertiary.
        switch (i) {
            case 0:
                dradeToDetailsViewModel.onEvent(RecordingEventPrimary.INSTANCE);
                return unit;
            case 1:
                dradeToDetailsViewModel.onEvent(RecordingEventSecondary.INSTANCE);
                return unit;
            default:
                dradeToDetailsViewModel.onEvent(RecordingEventTertiary.INSTANCE);
                return unit;
        }
    }
}
