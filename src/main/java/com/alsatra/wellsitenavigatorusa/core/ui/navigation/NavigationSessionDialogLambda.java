/*
 * Function2 that calls one of two callees again with arguments captured at construction, passing
 * along the first argument it receives. Each constructor fixes the mode. The one taking Strings
 * sets mode 0, and invoke then calls LabelTextComponents.LabelText. The one taking an m_2
 * modifier, a vector icon and a Function0 sets mode 1, and invoke then calls a_2.c in the
 * sidesheet package. The Object fields value and extra hold Strings in mode 0 and the icon and
 * callback in mode 1, so each branch's casts only work because the matching constructor stored
 * them.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationSessionDialogLambda implements Function2 {
    public final int mode;
    public final Object value;
    public final p_2 modifier;
    public final boolean enabled;
    public final long color;
    public final String text;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Mode 0 constructor; value and extra take the two Strings that the case 0 branch casts back
     * to String.
     */
    public NavigationSessionDialogLambda(p_2 modifier, String text, String value, String extra, long color, boolean enabled, int changed, int defaults) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.value = value;
        this.extra = extra;
        this.color = color;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * In both branches the second argument is turned into an int and not used. The stored changed
     * flags get bit 1 set before going through z_2.G, and defaults is passed on unchanged.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Number) obj2).intValue();
                int updatedChanged = z_2.G(this.changed | 1);
                boolean z = this.enabled;
                int i = this.defaults;
                LabelTextComponents.LabelText(this.modifier, this.text, (String) this.value, (String) this.extra, this.color, z, composer, updatedChanged, i);
                return Unit.INSTANCE;
            default:
                n_2 composer2 = (n_2) obj;
                ((Number) obj2).intValue();
                int updatedChanged2 = z_2.G(this.changed | 1);
                Function0 function02 = (Function0) this.extra;
                int i2 = this.defaults;
                // The p_2 modifier field is cast back to m_2 here, which holds because only the
                // mode 1 constructor sets this mode and it takes an m_2.
                com.google.android.material.sidesheet.a_2.c((m_2) this.modifier, (androidx.compose.ui.graphics.vector.f) this.value, this.enabled, this.color, this.text, function02, composer2, updatedChanged2, i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor; the icon goes into value and the click callback into extra, which the
     * default branch casts back.
     */
    public NavigationSessionDialogLambda(m_2 modifier, androidx.compose.ui.graphics.vector.f icon, boolean enabled, long color, String text, Function0 onClick, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.value = icon;
        this.enabled = enabled;
        this.color = color;
        this.text = text;
        this.extra = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
