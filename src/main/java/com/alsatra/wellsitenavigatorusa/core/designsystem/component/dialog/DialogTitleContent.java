/*
 * Renders an optional clickable card whose inner content is a WsnDialogContent built from the
 * stored title, with onConfirm passed along to the card. invoke casts the first argument to the
 * composer and unboxes the second as the change mask. Both kinds then follow the same steps and
 * differ only in their Y keys, the b_2.d key and the variant number (1 or 2) given to
 * WsnDialogContent.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import app.ui2.ActionButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogTitleContent implements Function2 {

    /**
     * Passed unchanged to clickableCard as its second argument.
     */
    public final Function0 onConfirm;
    public final String title;

    // Selects which of the two button variants this lambda renders.
    public final int kind;
    /**
     * When false, no card is drawn and only the Y key of the hidden branch is recorded.
     */
    public final boolean visible;

    public DialogTitleContent(boolean visible, Function0 onConfirm, String title, int value) {
        this.kind = value;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kindValue = kind;
        n_2 composer = (n_2) obj;
        // Unboxing throws NullPointerException if the caller passes null.
        int changed = (Integer) obj2;

        switch (kindValue) {
            case 0: {
                s_2 composerImpl = (s_2) composer;
                // Draws only when the low two bits of changed are not 2; for example, changed 2
                // goes to R and changed 3 draws.
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    if (visible) {
                        composerImpl.Y(-2091257143);

                        // Variant 1 of WsnDialogContent; b_2.d wraps it under a fixed key before
                        // it reaches clickableCard.
                        androidx.compose.runtime.internal.a_2 iconComposable = androidx.compose.runtime.internal.b_2.d(-1333570996, true, new WsnDialogContent(title, 1, (byte) 0), composerImpl);
                        ActionButtonsKt.clickableCard(null, onConfirm, null, iconComposable, composerImpl, 3072, 5);
                    } else {
                        composerImpl.Y(-2092723660);
                    }
                    // Runs after both the visible and the hidden branch, so each Y call in this
                    // block is followed by p(false).
                    composerImpl.p(false);

                } else {
                    composerImpl.R();
                }
                break;
            }
            // Same flow as kind 0 with variant 2 and different keys; any nonzero kind reaches this
            // branch.
            default: {
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    if (visible) {
                        composerImpl.Y(-289121273);

                        androidx.compose.runtime.internal.a_2 iconComposable = androidx.compose.runtime.internal.b_2.d(519938510, true, new WsnDialogContent(title, 2, (byte) 0), composerImpl);
                        ActionButtonsKt.clickableCard(null, onConfirm, null, iconComposable, composerImpl, 3072, 5);
                    } else {
                        composerImpl.Y(-291083790);
                    }
                    composerImpl.p(false);

                } else {
                    composerImpl.R();
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
