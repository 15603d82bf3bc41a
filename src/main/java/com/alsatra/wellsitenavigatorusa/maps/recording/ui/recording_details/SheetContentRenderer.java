/*
 * Two composable bodies in one Function2, chosen by kind: INSTANCE uses kind 0, and any other kind
 * takes the default branch. Each invoke casts the first argument to ComposerImpl and the second to
 * a Number of flags. It then runs a guard on those flags and either emits content or calls R.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import androidx.compose.material3.s2_2;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContentRenderer implements Function2 {
    public static final SheetContentRenderer INSTANCE = new SheetContentRenderer(0);
    public final int kind;

    public SheetContentRenderer(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) obj;
                // Guard inputs come from the flags: changed 2 gives (2 & 3) != 2 as false, while
                // 0, 1 or 3 give true; changed & 1 is passed as a separate argument.
                int changed = ((Number) obj2).intValue();
                // renders only when the composer does not skip this group
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    s2_2.a(androidx.compose.foundation.h_2.f(androidx.compose.ui.m_2.a,
                            androidx.compose.ui.graphics.w_2.g, androidx.compose.ui.graphics.E.a), 0L, 0.0f, 0L, 0,
                            0.0f, composer, 6, 62);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composer2 = (ComposerImpl) obj;
                int changed2 = ((Number) obj2).intValue();
                // Same guard as case 0; on success the g.x modifier, built with 48 as its second
                // argument, is emitted through g.e between Y with a fixed key and p(false).
                if (composer2.O(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.Y(-976451578);
                    androidx.compose.foundation.layout.g.e(composer2,
                            androidx.compose.foundation.layout.g.x(androidx.compose.ui.m_2.a, 0.0f, 48, 0.0f, 0.0f, 13));
                    composer2.p(false);
                } else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
