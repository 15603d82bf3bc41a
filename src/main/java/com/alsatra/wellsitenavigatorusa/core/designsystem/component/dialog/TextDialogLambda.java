/*
 * Stores the arguments of DialogComponents.BodyText and calls it from invoke with the given
 * composer, ignoring the second argument.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextDialogLambda implements Function2 {

    public final int changed;
    public final String label;
    public final p_2 modifier;
    public final int iconActionId;
    public final int defaultOptionId;

    /**
     * The three ints are stored by position: the first two go to BodyText unchanged, and the last
     * becomes the mask whose lowest bit invoke sets before z_2.G.
     */
    public TextDialogLambda(String str, p_2 modifier, int i, int i2, int i3) {
        this.label = str;
        this.modifier = modifier;
        this.iconActionId = i;
        this.defaultOptionId = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        DialogComponents.BodyText(label, modifier, iconActionId, defaultOptionId, composer, z_2.G(changed | 1));
        return Unit.INSTANCE;
    }
}
