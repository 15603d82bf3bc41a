/*
 * Two callbacks over a MapViewModel and a g0_2, told apart by the constructor's argument order:
 * view model first gives id 0, state first gives id 1. Id 0 passes a new
 * MapViewModel$clearSelectedNote$1 to kotlinx.coroutines.J_2.v and then sets the state to CLOSED.
 * Id 1 writes Boolean.TRUE into the state and then calls restoreMapState.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import androidx.compose.runtime.g0_2;
import androidx.lifecycle.J_2;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearNoteAction implements Function0 {
    public final int $r8$classId;
    public final g0_2 f$0;
    public final MapViewModel f$1;

    public ClearNoteAction(MapViewModel mapViewModel, g0_2 state) {
        this.$r8$classId = 0;
        this.f$1 = mapViewModel;
        this.f$0 = state;
    }

    public ClearNoteAction(g0_2 state, MapViewModel mapViewModel) {
        this.$r8$classId = 1;
        this.f$0 = state;
        this.f$1 = mapViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MapViewModel mapViewModel = this.f$1;
        g0_2 state = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                kotlinx.coroutines.J_2.v(J_2.i(mapViewModel), null, null, new MapViewModel$clearSelectedNote$1(mapViewModel, null), 3);
                // Branch 0 stores a BottomSheetState here, but branch 1 stores a Boolean, so each
                // constructor must receive a state of the type its branch writes.
                state.setValue(BottomSheetState.CLOSED);
                return Unit.INSTANCE;
            default:
                int i = MapsHostActivity.NO_FLAGS;
                // The flag is set before restoreMapState runs, so any code that reads it during
                // the restore already sees true.
                state.setValue(Boolean.TRUE);
                mapViewModel.restoreMapState();
                return Unit.INSTANCE;
        }
    }
}
