/*
 * Draws the stored $icon through a_2.f in one of two argument sets chosen by variant. Both sets
 * sit behind the same changed-bit check, which calls R instead of drawing when O returns false.
 * Variant 0 passes AppPalette.iconTint and the text "Play" with no modifier. Every other variant
 * passes the B field of what j returns for s0_2.a, plus the F0_2.l(m_2.a, 30) value, with no text.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppPalette;

public final class PlayButtonLambda implements Function2 {
    public final int variant;
    public final androidx.compose.ui.graphics.vector.f $icon;

    public PlayButtonLambda(final androidx.compose.ui.graphics.vector.f icon, final int variant) {
        this.variant = variant;
        this.$icon = icon;
    }

    @Override
    public final Object invoke(Object p0, final Object p1) {
        switch (this.variant) {
            case 0 -> {
                final n_2 p2 = (n_2) p0;
                final int changed = ((Number) p1).intValue();
                // For example, changed 1 gives (1, true) and draws, while changed 2 gives (0,
                // false).
                final boolean b = ((s_2) p2).O(changed & 1, (changed & 3) != 2);
                if (true == b) {
                    // The ints 3456 and 2 go with this argument set, and the other branch uses 48
                    // and 4, so keep each pair with its own branch when editing.
                    com.google.android.material.sidesheet.a_2.f(3456, 2, AppPalette.iconTint, (s_2) p2, null, this.$icon, "Play");
                    return Unit.INSTANCE;
                }
                ((s_2) p2).R();
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, not only 1.
            default -> {
                final n_2 p3 = (n_2) p0;
                final int changed = ((Number) p1).intValue();
                final boolean b3 = ((s_2) p3).O(changed & 1, (changed & 3) != 2);
                if (true == b3) {
                    com.google.android.material.sidesheet.a_2.f(48, 4, ((q0_2) ((s_2) p3).j(s0_2.a)).B, (s_2) p3, F0_2.l(m_2.a, 30), this.$icon, null);
                    return Unit.INSTANCE;
                }
                ((s_2) p3).R();
                return Unit.INSTANCE;
            }
        }
    }
}
