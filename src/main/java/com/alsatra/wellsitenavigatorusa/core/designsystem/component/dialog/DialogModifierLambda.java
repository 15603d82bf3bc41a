/*
 * Wraps a single-modifier composable call as a Function2: kind 0 calls DialogComponents.Divider
 * and any other kind calls draganddrop a_2.c, both with the stored m_2 modifier.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogModifierLambda implements Function2 {

    public final m_2 modifier;
    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * The middle int is not stored, so two lambdas that differ only in it behave the same.
     */
    public DialogModifierLambda(m_2 modifier, int value, int value2) {
        this.kind = value2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kindValue = kind;
        n_2 composer = (n_2) obj;
        // Neither branch reads the second invoke argument; both pass z_2.G(1) rather than a stored
        // mask.
        switch (kindValue) {
            case 0:
                DialogComponents.Divider(modifier, composer, z_2.G(1));
                break;
            default:
                androidx.compose.foundation.draganddrop.a_2.c(modifier, composer, z_2.G(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
