/*
 * Stores the arguments of one AudioPlayerKt.AudioPlayer call so the call can be run again as a
 * function of a Composer and an Integer. Invoke passes the stored path, modifier and player back
 * in.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioPlayerLambda implements Function2 {
    public final int $sourceId;
    public final int $$dirty;
    public final int $$dirty1;
    public final AudioPlayer $player;
    public final MediaPath $path;

    public final p_2 $modifier;

    public AudioPlayerLambda(MediaPath mediaPath, p_2 modifier, AudioPlayer audioPlayer, int dirty, int dirty1, int sourceId) {
        this.$sourceId = sourceId;
        this.$path = mediaPath;
        this.$modifier = modifier;
        this.$player = audioPlayer;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so the value of sourceId does not change what happens.
        switch (this.$sourceId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored $$dirty flags are ORed with 1 before they go through z_2.G, while
                // $$dirty1 is passed on unchanged.
                int changed = z_2.G(this.$$dirty | 1);
                AudioPlayerKt.AudioPlayer(this.$path, this.$modifier, this.$player, composer, changed, this.$$dirty1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = z_2.G(this.$$dirty | 1);
                AudioPlayerKt.AudioPlayer(this.$path, this.$modifier, this.$player, composer, changed, this.$$dirty1);
                return Unit.INSTANCE;
            }
        }
    }
}
