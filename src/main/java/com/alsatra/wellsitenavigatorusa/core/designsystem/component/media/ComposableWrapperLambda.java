/*
 * Adapts the stored content function to a two-argument call of p0 plus an int changed value. It
 * decodes bits of changed for O on p0, then runs content when O returns true and calls R
 * otherwise. The default branch and case 0 run identical code, so variant does not change the
 * result.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public final int variant;
    public final androidx.compose.runtime.internal.a_2 content;

    public ComposableWrapperLambda(final androidx.compose.runtime.internal.a_2 content, final int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, final Object p1) {
        switch (this.variant) {
            default: {
                final n_2 p2 = (n_2) p0;
                final int changed = ((Number) p1).intValue();
                // O gets the low bit of changed and whether the low two bits differ from 2. For
                // example, changed 2 gives (0, false), changed 3 gives (1, true) and changed 6
                // gives (0, false).
                final boolean b = ((s_2) p2).O(changed & 1, (changed & 3) != 2);
                if (true == b) {
                    // content gets p0 and a fixed 0, not the caller's changed value.
                    this.content.invoke(p2, 0);
                    return Unit.INSTANCE;
                }
                ((s_2) p2).R();
                return Unit.INSTANCE;
            }
            case 0: {
                final n_2 p3 = (n_2) p0;
                final int changed = ((Number) p1).intValue();
                final boolean b2 = ((s_2) p3).O(changed & 1, (changed & 3) != 2);
                if (true == b2) {
                    this.content.invoke(p3, 0);
                    return Unit.INSTANCE;
                }
                ((s_2) p3).R();
                return Unit.INSTANCE;
            }
        }
    }
}
