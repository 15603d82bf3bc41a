/*
 * Function2 whose mode, the last constructor argument, picks the callee. Mode 0 treats input as a
 * String and calls NoteEditorKt.NoteTextAction. Any other mode treats input as a
 * NoteCreateOrEditConfig and calls NoteEditorEntry. Both pass the two captured callbacks and
 * z_2.G(1), and the fourth constructor argument is never stored.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoteSheetLambda implements Function2 {
    public final int mode;
    public final Object input;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * input has to match the mode: a String for mode 0 and a NoteCreateOrEditConfig otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public NoteSheetLambda(Object obj, Function0 function0, Function0 function02, int i, int i2) {
        this.mode = i2;
        this.input = obj;
        this.onPrimary = function0;
        this.onSecondary = function02;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int updatedChanged = z_2.G(1);
                Function0 function0 = this.onPrimary;
                Function0 function02 = this.onSecondary;
                NoteEditorKt.NoteTextAction((String) this.input, function0, function02, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                int updatedChanged2 = z_2.G(1);
                Function0 function03 = this.onPrimary;
                Function0 function04 = this.onSecondary;
                NoteEditorKt.NoteEditorEntry((NoteCreateOrEditConfig) this.input, function03, function04, composer, updatedChanged2);
                return Unit.INSTANCE;
        }
    }
}
