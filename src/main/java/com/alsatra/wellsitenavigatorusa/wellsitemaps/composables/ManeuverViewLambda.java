/*
 * Function object that, when the composer invokes it with a composer and an int argument, calls
 * ManeuverBanner again with the modifier, state, maneuver view and callback it captured.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CustomManeuverState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ManeuverViewLambda implements Function2 {
    /**
     * Selects a branch in invoke, but both branches make the identical ManeuverBanner call, so
     * every value gives the same result.
     */
    public final int kind;
    public final Modifier modifier;
    public final CustomManeuverState state;
    public final MapboxManeuverView maneuverView;
    public final Function1 callback;
    /**
     * Bitmask captured from the first call, and invoke sets its lowest bit before passing it
     * through z_2.G.
     */
    public final int changed;

    public ManeuverViewLambda(Modifier modifier, CustomManeuverState customManeuverState, MapboxManeuverView mapboxManeuverView, Function1 function1, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = customManeuverState;
        this.maneuverView = mapboxManeuverView;
        this.callback = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Example: a captured changed value of 6 becomes 7 after the OR, and that is what
                // goes to G.
                ManeuverBannerComposables.ManeuverBanner(this.modifier, this.state, this.maneuverView, this.callback, composer, androidx.compose.runtime.z_2.G(this.changed | 1));
                return Unit.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ManeuverBannerComposables.ManeuverBanner(this.modifier, this.state, this.maneuverView, this.callback, composer, androidx.compose.runtime.z_2.G(this.changed | 1));
                return Unit.a;
            }
        }
    }
}
