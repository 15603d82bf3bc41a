/*
 * Runs one of two banner composables again with stored change flags. Mode 0 passes owner as a
 * modifier to a_2.d, and every other mode passes owner as a click callback to
 * BannerComposables.BannerAction.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import widgets.BannerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerLambda implements Function2 {
    public final int $sourceId;
    public final int $$changed;
    public final int $$changed1;

    public BannerLambda(int changed, Object owner, int changed1, int sourceId) {
        this.$sourceId = sourceId;
        this.owner = owner;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    // a modifier for mode 0, a click callback otherwise
    public final Object owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$sourceId) {
            case 0: {
                int changed = z_2.G(this.$$changed | 1);
                // The cast of owner depends on the mode, so mode 0 built with an owner that is not
                // a p_2 throws ClassCastException here.
                p_2 modifier = (p_2) this.owner;
                androidx.compose.foundation.draganddrop.a_2.d(changed, this.$$changed1, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                // As in mode 0, $$changed gets bit 1 set before z_2.G, and $$changed1 passes
                // through unchanged.
                int changed = z_2.G(this.$$changed | 1);
                BannerComposables.BannerAction((Function0) this.owner, changed, composer, this.$$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
