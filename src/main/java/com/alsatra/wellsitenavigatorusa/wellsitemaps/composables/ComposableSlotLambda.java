/*
 * A deferred call to a ManeuverBanners composable chosen by kind: 0 gives BannerCompass and
 * anything else gives BannerWithContext, both receiving the stored modifier.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotLambda implements Function2 {

    public final int kind;

    public final p_2 modifier;

    /**
     * The changed argument is accepted but not stored; invoke always passes z_2.G(7), whatever
     * bits the caller supplied.
     */
    public ComposableSlotLambda(p_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                ManeuverBanners.BannerCompass(this.modifier, composer, z_2.G(7));
                return Unit.a;
            default:
                ManeuverBanners.BannerWithContext(this.modifier, composer, z_2.G(7));
                return Unit.a;
        }
    }
}
