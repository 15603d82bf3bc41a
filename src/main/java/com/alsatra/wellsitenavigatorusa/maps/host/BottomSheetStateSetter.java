/*
 * Zero-argument callback that writes a BottomSheetState into the captured g0_2 through setValue
 * and returns Unit. $r8$classId picks the value: id 0 sets STYLE, id 1 sets VOICE, and ids 2 and 3
 * and any other id all set CLOSED. Each call overwrites whatever state was there before.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import androidx.compose.runtime.g0_2;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetStateSetter implements Function0 {
    public final int $r8$classId;
    public final g0_2 f$0;

    public BottomSheetStateSetter(g0_2 state, int i) {
        this.$r8$classId = i;
        this.f$0 = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        g0_2 state = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                state.setValue(BottomSheetState.STYLE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(BottomSheetState.VOICE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(BottomSheetState.CLOSED);
                return Unit.INSTANCE;
            case 3:
                state.setValue(BottomSheetState.CLOSED);
                return Unit.INSTANCE;
            default:
                state.setValue(BottomSheetState.CLOSED);
                return Unit.INSTANCE;
        }
    }
}
