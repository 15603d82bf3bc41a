/*
 * Composable lambda holding two fixed pieces of sheet chrome, chosen by the variant int set in the
 * constructor. Variant 0, also exposed as the INSTANCE singleton, calls s2_2.a on a modifier built
 * by h_2.f from m_2.a, w_2.g and E.a. Every other variant calls A_2.a.a between Y and p(false).
 * Both paths read the same changed-flags int, call only R when O returns false, and return Unit.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

import androidx.compose.material3.A_2;
import androidx.compose.material3.s2_2;
import androidx.compose.ui.graphics.E;
import androidx.compose.ui.graphics.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public static final SheetContentLambda INSTANCE = new SheetContentLambda(0);
    /**
     * Only 0 has its own branch; any other value, including the 1 that DradeToSheet passes for its
     * drag handle, takes the default branch.
     */
    public final int variant;

    public SheetContentLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int intValue = ((Number) obj2).intValue();
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    // Draws the sheet's background divider unless the group can be skipped.
                    if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                        // The trailing 6 and 62 are fixed int arguments to s2_2.a, and the zeros
                        // and 0L fill its other positional parameters.
                        s2_2.a(androidx.compose.foundation.h_2.f(androidx.compose.ui.m_2.a, w_2.g, E.a), 0L, 0.0F, 0L,
                                0, 0.0F, composerImpl, 6, 62);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int intValue = ((Number) obj2).intValue();
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    // Draws the sheet's drag handle unless the group can be skipped.
                    if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                        composerImpl.Y(-976530876);
                        A_2.a.a(null, 0.0F, 0.0F, null, 0L, composerImpl, 196608);
                        composerImpl.p(false);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
