/*
 * Function0 that runs onConfirm and then dismisses the captured AudioPlayer. Both mode branches do
 * the same thing, so the mode has no effect. Because the callback runs first, the player is not
 * dismissed if the callback throws.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAudioPlayerAction implements Function0 {
    public final int mode;
    public final Function0 onConfirm;
    public final AudioPlayer player;

    public DismissAudioPlayerAction(Function0 function0, AudioPlayer audioPlayer, int i) {
        this.mode = i;
        this.onConfirm = function0;
        this.player = audioPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onConfirm.invoke();
                this.player.dismiss();
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke();
                this.player.dismiss();
                return Unit.INSTANCE;
        }
    }
}
