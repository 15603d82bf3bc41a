/*
 * Packs the arguments of one of two composable calls into a two-argument function, and the
 * constructor used fixes the branch. The scope form sets index 0 and passes everything, plus the
 * runtime changed value, to MapAttributionScope.B. The two-string form sets index 1 and calls
 * Navigation.MessageDialog.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import dialog.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    /**
     * Holds the scope in the index-0 form and the first string in the index-1 form. Invoke casts
     * it back to match.
     */
    public final Object f;
    public final Function0 b;
    public final Function0 c;
    /**
     * Holds the third action in the index-0 form and the second string in the index-1 form.
     */
    public final Object g;
    public final boolean d;
    public final int e;

    public i_2(MapAttributionScope scope, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean flag, int changed) {
        this.a = 0;
        this.f = scope;
        this.b = firstAction;
        this.c = secondAction;
        this.g = thirdAction;
        this.d = flag;
        this.e = changed;
    }

    public i_2(String firstText, String secondText, Function0 firstAction, Function0 secondAction, boolean flag, int changed) {
        this.a = 1;
        this.f = firstText;
        this.g = secondText;
        this.b = firstAction;
        this.c = secondAction;
        this.d = flag;
        this.e = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.a) {
            case 0:
                return MapAttributionScope.B((MapAttributionScope) this.f, this.b, this.c, (Function0) this.g, this.d, this.e, composer, changed.intValue());
            default:
                // The runtime changed value is unboxed only so that its cast runs. It is then
                // dropped, and the dialog gets flags derived from the captured e instead.
                changed.intValue();
                // Setting the lowest bit before z_2.G turns a captured 4 into 5, while an odd
                // value such as 5 stays 5.
                int changedFlags = z_2.G(this.e | 1);
                Navigation.MessageDialog((String) this.f, (String) this.g, this.b, this.c, this.d, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
