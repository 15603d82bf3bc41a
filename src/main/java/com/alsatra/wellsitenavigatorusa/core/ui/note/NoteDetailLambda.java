/*
 * Function2 that forwards the captured title, body, two MediaPath values, b3_2 sheet state,
 * AudioPlayer and close callback to NoteEditorKt.NotePreviewBottomSheet, together with the first
 * argument it receives. The first MediaPath given to the constructor becomes fallbackPath and the
 * second becomes path, and they reach the callee in that same order. The second invoke argument is
 * converted to int and ignored.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.material3.b3_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer;
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoteDetailLambda implements Function2 {
    public final MediaPath fallbackPath;
    public final MediaPath path;
    public final String title;
    public final String body;
    public final b3_2 sheetState;
    public final AudioPlayer player;
    public final Function0 onClose;
    /**
     * The caller's change flags, kept privately and read only when invoke builds the flags it
     * passes on.
     */
    private final int changed;

    public NoteDetailLambda(String title, String body, MediaPath mediaPath, MediaPath mediaPath2, b3_2 sheetState, AudioPlayer audioPlayer, Function0 function0, int i) {
        this.title = title;
        this.body = body;
        this.fallbackPath = mediaPath;
        this.path = mediaPath2;
        this.sheetState = sheetState;
        this.player = audioPlayer;
        this.onClose = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        // The caller's change flags from the constructor are passed on, with the force bit set,
        // so every restart gives the callee the caller's stability bits.
        int updatedChanged = z_2.G(this.changed | 1);
        Function0 function0 = this.onClose;
        NoteEditorKt.NotePreviewBottomSheet(this.title, this.body, this.fallbackPath, this.path, this.sheetState, this.player, function0, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
