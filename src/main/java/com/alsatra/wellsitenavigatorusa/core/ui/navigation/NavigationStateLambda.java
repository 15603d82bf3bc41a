/*
 * Function0 over a captured g0_2 state holder that acts by mode. Mode 0 reads the state as a
 * Boolean and returns a modifier built from it. Any other mode sets the state to null and returns
 * Unit.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

import androidx.compose.runtime.g0_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationStateLambda implements Function0 {
    public final int mode;
    public final g0_2 state;

    public NavigationStateLambda(g0_2 state, int i) {
        this.mode = i;
        this.state = state;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                boolean active = ((Boolean) this.state.getValue()).booleanValue();
                p_2 modifier = m_2.a;
                // When the flag is true, the base modifier m_2.a goes through layout.g.x with the
                // literal arguments shown; when it is false, the base modifier is returned
                // unchanged.
                return active ? androidx.compose.foundation.layout.g.x(modifier, 0.0f, 0.0f, 0.0f, 18, 7) : modifier;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
