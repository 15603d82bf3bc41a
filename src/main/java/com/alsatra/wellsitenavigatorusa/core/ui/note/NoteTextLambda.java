/*
 * Function2 that passes the captured text and action to NoteEditorKt.NoteSectionHeader in mode 0
 * and to SettingsComposables.showInstallId in any other mode. The flags, with bit 1 set and passed
 * through z_2.G, go first.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import app.settings.compose.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoteTextLambda implements Function2 {
    public final Function0 action;
    public final int flags;
    public final String text;
    public final int mode;

    /**
     * The constructor takes flags before mode, unlike the order the fields are declared in, so
     * swapping the two int arguments would silently choose the wrong callee.
     */
    public NoteTextLambda(int flags, int mode, String text, Function0 action) {
        this.mode = mode;
        this.text = text;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                NoteEditorKt.NoteSectionHeader(z_2.G(this.flags | 1), composer, this.text, this.action);
                return Unit.INSTANCE;
            default:
                SettingsComposables.showInstallId(z_2.G(this.flags | 1), composer, this.text, this.action);
                return Unit.INSTANCE;
        }
    }
}
