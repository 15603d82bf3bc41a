/*
 * Two composable bodies over one captured Object, chosen by $r8$classId. Id 0 casts the Object to
 * g0_2, reads a TopBarState from it and passes it to io.sentry.config.a_2.e. Any other id casts it
 * to w3_2 and passes it to u_2.o. Both branches build content only when O accepts the (intValue &
 * 3) != 2 check, and call R otherwise. NoteContentLambda's branch 1 creates one instance of each.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import androidx.compose.material3.u_2;
import androidx.compose.material3.w3_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import topbar.TopBarState;

public final class MapsSheetLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Typed as Object so both branches share one field; id 0 given anything but a g0_2 holding a
     * TopBarState, or id 1 given anything but a w3_2, fails its cast with ClassCastException.
     */
    public final Object f$0;

    public MapsSheetLambda(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Object captured = this.f$0;
        n_2 composer = (n_2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0: {
                int flags = MapsHostActivity.NO_FLAGS;
                // For example, intValue 2 or 6 gives false, while 0, 1, 3 or 7 gives true.
                boolean shouldCompose = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    // The value is read through getValue when the body runs, not when the lambda
                    // is built, so each call sees the current TopBarState.
                    io.sentry.config.a_2.e((TopBarState) ((g0_2) captured).getValue(), null, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                int flags = MapsHostActivity.NO_FLAGS;
                boolean shouldCompose = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    u_2.o((w3_2) captured, null, null, composerImpl, 6);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
