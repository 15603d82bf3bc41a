/*
 * No-argument callback that writes one MutableState according to variant. Variants 0, 1 and 2
 * clear it to null, variant 3 sets FALSE, and every other variant flips the Boolean held in it.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public StateToggleAction(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState state = this.state;
        switch (this.variant) {
            case 0:
                state.setValue(null);
                break;
            case 1:
                state.setValue(null);
                break;
            case 2:
                state.setValue(null);
                break;
            case 3:
                state.setValue(Boolean.FALSE);
                break;
            case 4:
                // Flipping reads the current value first, so true becomes false and false becomes
                // true; the cast requires a non-null Boolean, and a null value fails on unboxing.
                state.setValue(true ^ ((Boolean) state.getValue()).booleanValue());
                break;
            case 5:
                state.setValue(true ^ ((Boolean) state.getValue()).booleanValue());
                break;
            default:
                state.setValue(true ^ ((Boolean) state.getValue()).booleanValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
