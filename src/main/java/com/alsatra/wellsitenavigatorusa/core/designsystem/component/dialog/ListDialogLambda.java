/*
 * Captures every argument of DialogComponents.MultiOptionDialog so that invoke can repeat the
 * dialog call with a new composer. The constructor only stores values. invoke ignores its second
 * argument and forwards the stored fields in the order MultiOptionDialog takes them.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.window.n_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListDialogLambda implements Function2 {

    /**
     * Stored mask; invoke sets its lowest bit before handing it to z_2.G.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument of MultiOptionDialog.
     */
    public final int defaults;
    public final m_2 modifier;
    public final List items;
    public final IdTextResource title;
    public final Function0 onDismiss;
    public final n_2 properties;
    public final IdTextResource message;
    public final int flags;
    public final Function2 content;

    /**
     * The parameter order differs from the order of the field declarations. Fields are assigned by
     * position, and the two trailing ints become changed and defaults.
     */
    public ListDialogLambda(List list, IdTextResource idTextResource, Function0 function0, m_2 modifier, n_2 properties, IdTextResource idTextResource2, int i, Function2 function2, int i2, int i3) {
        this.items = list;
        this.title = idTextResource;
        this.onDismiss = function0;
        this.modifier = modifier;
        this.properties = properties;
        this.message = idTextResource2;
        this.flags = i;
        this.content = function2;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        DialogComponents.MultiOptionDialog(items, title, onDismiss, modifier, properties, message, flags, content, composer, z_2.G(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
