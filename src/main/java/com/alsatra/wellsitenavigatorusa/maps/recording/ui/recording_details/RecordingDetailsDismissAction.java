package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import androidx.compose.runtime.g0_2;

import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction;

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
        // Kind 0 expects a NavigationRouteAction; every other kind expects a g0_2 state holder.
        switch (this.kind) {
            case 0:
                ((NavigationRouteAction) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // hides the dialog held in the state
                ((g0_2) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
