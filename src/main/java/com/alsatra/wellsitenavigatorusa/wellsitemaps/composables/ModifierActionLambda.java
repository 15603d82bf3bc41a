/*
 * A deferred call to a ManeuverBannerComposables function that takes a modifier and a click
 * handler: kind 0 runs ActionCard and any other value runs ActionChip. Each receives the stored
 * changed bits with bit 1 set, passed through z_2.G.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierActionLambda implements Function2 {

    public final int kind;

    public final m_2 modifier;

    public final Function0 onClick;

    public final int changed;

    /**
     * The argument order here (modifier, onClick, changed, kind) differs from
     * ComposableActionLambda, which takes changed and kind first.
     */
    public ModifierActionLambda(m_2 modifier, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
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
                ManeuverBannerComposables.ActionCard(this.modifier, this.onClick, composer, z_2.G(this.changed | 1));
                return Unit.a;
            default:
                ManeuverBannerComposables.ActionChip(this.modifier, this.onClick, composer, z_2.G(this.changed | 1));
                return Unit.a;
        }
    }
}
