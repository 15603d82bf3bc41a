/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * composer and changed flags. The constructor sets the index: 0 passes to MapCompassScope.a with
 * both captured ints and the runtime flags, 1 calls MediaComposablesKt.MediaItem, and 2 calls
 * RouteOverviewComposablesKt.RouteOverviewActions. Fields f to j are shared untyped slots whose
 * meaning depends on which constructor filled them, and invoke casts them back to match.
 */
package com.mapbox.maps.extension.compose.ornaments.compass;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.p_2;

import coil3.Uri;

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaComposablesKt;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewComposablesKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    /**
     * Holds the scope, the text or the first action for indexes 0, 1 and 2 respectively.
     */
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final boolean b;
    public final boolean c;
    /**
     * Typed as Function so it can carry either the Function2 content of index 0 or a Function0
     * action of indexes 1 and 2.
     */
    public final Function j;
    /**
     * Captured changed flags. Indexes 1 and 2 set their lowest bit before use, while index 0
     * passes them through unchanged.
     */
    public final int d;
    /**
     * Captured defaults mask, passed unchanged as the final argument of every target.
     */
    public final int e;

    public b_2(MapCompassScope scope, p_2 modifier, q0_2 contentPadding, e_2 alignment, boolean firstFlag, boolean secondFlag, Function2 content, int changed, int defaults) {
        this.a = 0;
        this.f = scope;
        this.g = modifier;
        this.h = contentPadding;
        this.i = alignment;
        this.b = firstFlag;
        this.c = secondFlag;
        this.j = content;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * In the index-1 layout, f and g hold the text and Uri, and h, i and j hold the three actions
     * in order.
     */
    public b_2(String text, Uri uri, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed, int defaults) {
        this.a = 1;
        this.f = text;
        this.g = uri;
        this.b = firstFlag;
        this.c = secondFlag;
        this.h = firstAction;
        this.i = secondAction;
        this.j = thirdAction;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * In this form g holds the modifier and f, h, i and j hold the four actions in order, so
     * invoke must read them in that layout.
     */
    public b_2(boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, p_2 modifier, int changed, int defaults) {
        this.a = 2;
        this.b = firstFlag;
        this.c = secondFlag;
        this.f = firstAction;
        this.h = secondAction;
        this.i = thirdAction;
        this.j = fourthAction;
        this.g = modifier;
        this.d = changed;
        this.e = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return MapCompassScope.a((MapCompassScope) this.f, (p_2) this.g, (q0_2) this.h, (e_2) this.i, this.b, this.c, (Function2) this.j, this.d, this.e, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The runtime changed value on the line above is unboxed only so that a null or
                // non-Integer argument fails. It is otherwise ignored in favour of the captured d,
                // so a d of 0 gives z_2.G the value 1 and a d of 6 gives it 7.
                int changedFlags = z_2.G(this.d | 1);
                MediaComposablesKt.MediaItem((String) this.f, (Uri) this.g, this.b, this.c, (Function0) this.h, (Function0) this.i, (Function0) this.j, composer, changedFlags, this.e);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = z_2.G(this.d | 1);
                // The same layout as the third constructor: the actions come from f, h, i and j,
                // and the modifier comes from g.
                RouteOverviewComposablesKt.RouteOverviewActions(this.b, this.c, (Function0) this.f, (Function0) this.h, (Function0) this.i, (Function0) this.j, (p_2) this.g, composer, changedFlags, this.e);
                return Unit.INSTANCE;
            }
        }
    }
}
