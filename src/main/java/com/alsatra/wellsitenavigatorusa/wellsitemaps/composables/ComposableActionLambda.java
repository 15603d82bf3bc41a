/*
 * A deferred call to one of three ManeuverBannerComposables functions chosen by kind: 0 runs
 * ActionButton, 1 runs ActionIcon, and any other value runs ActionLink. Each receives the stored
 * onClick and the stored changed bits, with bit 1 set and passed through z_2.G.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {

    public final int kind;

    public final Function0 onClick;

    public final int changed;

    /**
     * The constructor takes changed first and kind second, which differs from the field order.
     * Both are ints, so swapping them at a call site would still compile.
     */
    public ComposableActionLambda(int changed, int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                ManeuverBannerComposables.ActionButton(this.onClick, composer, z_2.G(this.changed | 1));
                return Unit.a;
            case 1:
                ManeuverBannerComposables.ActionIcon(this.onClick, composer, z_2.G(this.changed | 1));
                return Unit.a;
            default:
                ManeuverBannerComposables.ActionLink(this.onClick, composer, z_2.G(this.changed | 1));
                return Unit.a;
        }
    }
}
