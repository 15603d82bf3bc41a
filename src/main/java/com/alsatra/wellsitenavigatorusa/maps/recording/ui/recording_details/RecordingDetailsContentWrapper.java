/*
 * Composable-lambda adapter: invoke receives a Composer and an Integer and forwards both stored
 * callbacks, primaryAction first and secondaryAction second, to
 * DradeToDetailsDestinationKt.DeleteRouteDialog.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecordingDetailsContentWrapper implements Function2 {
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public RecordingDetailsContentWrapper(Function0 function0, Function0 function02, int i) {
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The cast above throws if the second argument is not an Integer; otherwise its value is
        // ignored, because the flags passed on are always updateChangedFlags(7).
        DradeToDetailsDestinationKt.DeleteRouteDialog(this.primaryAction, this.secondaryAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
