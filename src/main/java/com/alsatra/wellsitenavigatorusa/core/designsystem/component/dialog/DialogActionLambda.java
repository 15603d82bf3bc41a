/*
 * Packages the arguments of one of several composable calls into a Function2, so the call can be
 * replayed later with a composer and a change mask. Each constructor stores a payload, a content
 * object, two ints and a kind. invoke casts its first argument to the composer and switches on
 * kind to pick the target composable, casting payload and content to the types that target needs.
 * Kinds 1 to 3 and the default pass flags with its lowest bit set through z_2.G, while kind 0
 * passes flags and extraFlags as plain arguments. Only kind 4 reads the second argument of invoke.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.text.font.v_2;

import app.ui2.ActionButtonsKt;

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource;
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogActionLambda implements Function2 {

    /**
     * Main argument for the chosen composable: an IdTextResource, String, List, RouteOverviewState
     * or Function0, depending on kind; a payload of the wrong type throws ClassCastException in
     * invoke.
     */
    public final Object payload;
    /**
     * Usually the p_2 modifier; for kind 4 it holds the List whose size affects the font weight.
     */
    public final Object content;

    public final int extraFlags;
    public final int flags;
    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * Builds kind 4: flags and extraFlags are compared in invoke, the list only supplies its size,
     * and the IdTextResource is the text that is drawn.
     */
    public DialogActionLambda(int i, int i2, List list, IdTextResource idTextResource) {
        this.kind = 4;
        this.flags = i;
        this.extraFlags = i2;
        this.content = list;
        this.payload = idTextResource;
    }

    /**
     * Always builds kind 0, whatever the last argument is, so BodyResource receives the resource,
     * the modifier and both ints.
     */
    public DialogActionLambda(IdTextResource idTextResource, p_2 modifier, int i, int i2, int unused) {
        this.kind = 0;
        this.payload = idTextResource;
        this.content = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Fills the same fields as the previous constructor, but the kind comes from the caller.
     */
    public DialogActionLambda(Object obj, p_2 modifier, int i, int i2, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.content = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Mirror of the previous constructor with the modifier passed first; the stored fields end up
     * identical.
     */
    public DialogActionLambda(p_2 modifier, Object obj, int i, int i2, int kind) {
        this.kind = kind;
        this.content = modifier;
        this.payload = obj;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        n_2 composer = (n_2) obj;
        // Change mask from the caller; only kind 4 consults it.
        int changed = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                DialogComponents.BodyResource((IdTextResource) this.payload, (p_2) this.content, this.flags, this.extraFlags, composer, z_2.G(1));
                return Unit.INSTANCE;
            case 1:
                Object value = this.payload;
                DialogComponents.TitleText((String) value, (p_2) this.content, composer, z_2.G(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 2:
                Object value2 = this.payload;
                LabelTextComponents.LabelList((p_2) this.content, (List) value2, composer, z_2.G(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 3:
                Object value3 = this.payload;
                RouteOverviewComposablesKt.RouteTitle((RouteOverviewState) value3, (p_2) this.content, composer, z_2.G(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 4:
                s_2 composerImpl = (s_2) composer;
                // The second argument is true unless the low two bits of changed equal 2: changed
                // 2 gives false, while changed 3 or 0 gives true. The else branch calls R instead
                // of drawing.
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    long dialogListTextSize = com.google.firebase.b_2.x(18);
                    int i2 = this.flags;

                    int i3 = this.extraFlags;
                    // Uses v_2.i only when flags equals extraFlags and the list holds more than
                    // one entry. For example, flags 2, extraFlags 2 and three entries give v_2.i,
                    // while one entry or unequal ints give v_2.b.
                    v_2 fontWeight = (i2 != i3 || ((List) this.content).size() <= 1) ? v_2.b : v_2.i;
                    long color;
                    // The same equality picks the color: field q of the q0_2 read from s0_2.a when
                    // the ints are equal, and field s otherwise. Both branches end with p(false)
                    // after their own Y key.
                    if (i2 == i3) {
                        composerImpl.Y(-799022362);
                        color = ((q0_2) composerImpl.j(s0_2.a)).q;
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-798917985);
                        color = ((q0_2) composerImpl.j(s0_2.a)).s;
                        composerImpl.p(false);
                    }
                    // Only the text, font weight, size and color vary here; the other arguments
                    // are constants.
                    com.google.android.material.sidesheet.a_2.h((IdTextResource) this.payload, null, 1, 0, fontWeight, dialogListTextSize, null, color, 0, 0L, null, composerImpl, 196992, 1866);

                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            default:
                Object value4 = this.payload;
                // Any kind outside 0–4 lands here and requires payload to be a Function0.
                ActionButtonsKt.iconButton((p_2) this.content, (Function0) value4, composer, z_2.G(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
