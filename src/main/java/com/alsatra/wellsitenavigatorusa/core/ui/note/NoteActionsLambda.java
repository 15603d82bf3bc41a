/*
 * Function2 that calls NoteEditorKt.NoteRecordingButtons again with the two booleans and two
 * callbacks captured at construction, plus the first argument it receives. The second argument is
 * turned into an int and discarded. The stored flags get bit 1 set and pass through z_2.G on every
 * call, so each call forwards the same captured values.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoteActionsLambda implements Function2 {
    public final int flags;
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public NoteActionsLambda(boolean primaryEnabled, boolean secondaryEnabled, Function0 onPrimary, Function0 onSecondary, int i) {
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        n_2 composerValue = (n_2) composer;
        ((Number) obj2).intValue();
        int updatedChanged = z_2.G(this.flags | 1);
        NoteEditorKt.NoteRecordingButtons(this.primaryEnabled, this.secondaryEnabled, this.onPrimary, this.onSecondary, composerValue, updatedChanged);
        return Unit.INSTANCE;
    }
}
