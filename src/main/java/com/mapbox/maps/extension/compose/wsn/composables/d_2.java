/*
 * Captures the arguments of one of three composable calls and runs the chosen one when invoked
 * with a composer and changed flags. Index 0 passes a camera state, callbacks, route data,
 * location, progress and padding to MapboxNavigationCameraKt.f. Index 1 calls
 * FieldComposables.TextInputField, and any other index calls FieldComposables.StyledTextInputField
 * at full width. Fields e through j are untyped slots whose meaning follows the constructor that
 * filled them.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import android.location.Location;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.foundation.layout.q0_2;
import androidx.compose.material3.T3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.text.S_2;

import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;

import fieldstyle.TextColorStyle;
import fieldstyle.TextFieldStyle;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.FieldComposables;

public final class d_2 implements Function2 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    public final Object e;
    public final Object f;
    public final Function1 b;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int c;
    public final int d;

    /**
     * Always sets index 1 and ignores its last parameter, so a text-field instance built here
     * cannot be sent to another branch.
     */
    public d_2(m_2 modifier, String text, Function1 onValueChange, a_2 firstContent, a_2 secondContent, TextFieldStyle style, T3_2 colors, int firstInt, int secondInt, int unused) {
        this.a = 1;
        this.e = modifier;
        this.f = text;
        this.b = onValueChange;
        this.g = firstContent;
        this.h = secondContent;
        this.i = style;
        this.j = colors;
        this.c = firstInt;
        this.d = secondInt;
    }

    /**
     * Takes the index directly. In the index-0 layout e is the camera state and f a Function1,
     * while in the default layout e is the text and f and g are the two content slots.
     */
    public d_2(Object first, Function1 function1, Function function, Object second, Object third, Object fourth, Object fifth, int firstInt, int secondInt, int i) {
        this.a = i;
        this.e = first;
        this.b = function1;
        this.f = function;
        this.g = second;
        this.h = third;
        this.i = fourth;
        this.j = fifth;
        this.c = firstInt;
        this.d = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Passes the captured ints and the runtime changed value as separate arguments,
                // and leaves combining them to the target.
                return MapboxNavigationCameraKt.f((NavigationViewportCameraState) this.e, this.b, (Function1) this.f, (RoutesUpdatedResult) this.g, (Location) this.h, (RouteProgress) this.i, (q0_2) this.j, this.c, this.d, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags given here are a fixed constant, so neither the runtime changed value
                // nor c or d affects them. c and d travel as ordinary arguments.
                int changedFlags = z_2.G(805306753);
                FieldComposables.TextInputField((m_2) this.e, (String) this.f, this.b, (a_2) this.g, (a_2) this.h, (TextFieldStyle) this.i, (T3_2) this.j, this.c, this.d, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Requires the concrete ComposerImpl, so any other Composer implementation throws
                // ClassCastException.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Both arguments come from the low two bits: changed 2 gives 0 and false, changed
                // 3 gives 1 and true, and changed 0 gives 0 and true.
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    // Width comes from F0_2.b applied with 1.0f, and the trailing false, nulls and
                    // masks are fixed, so only the captured fields vary between calls.
                    FieldComposables.StyledTextInputField(F0_2.b(m_2.a, 1.0f), (String) this.e, this.b, (a_2) this.f, (a_2) this.g, (TextColorStyle) this.h, (T3_2) this.i, (S_2) this.j, this.c, this.d, false, null, null, composerImpl, 6, 0, 7168);
                } else {
                    // Taken when O returns false, in which case StyledTextInputField is not called
                    // on this pass.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
