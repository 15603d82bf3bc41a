package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss callback whose target type depends on kind; a mismatched pair fails with
 * ClassCastException at invoke time.
 */
public final class RecordingDetailsDismissAction implements Function0 {
    public final int kind;
    public final Object target;

    public RecordingDetailsDismissAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 expects a navigation callback (Function0); every other kind expects a MutableState holder.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // hides the dialog held in the state
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
