/*
 * Captures every argument of a MediaComposablesKt.MediaPlayerControls call so that the same call
 * can be made again through this two-argument function. On each invoke it passes p0 in the
 * composition slot. It ignores the int it receives and instead sends the stored $changed with bit
 * 0 set through z_2.G, along with the unchanged $default mask.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaControlsLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final boolean $isPlaying;
    public final long $positionMillis;
    public final boolean $showLabels;
    public final long $totalDurationMillis;
    public final Function0<Unit> $tts;
    public final p_2 $modifier;
    public final boolean $muted;
    public final Function1<? super Float, Unit> $onSeek;
    public final Function0<Unit> $onClick;

    /**
     * Parameters arrive in the same order that MediaPlayerControls takes them, followed by the two
     * ints: $changed feeds the bit mask and $default is passed through as is.
     */
    public MediaControlsLambda(final boolean isPlaying, final boolean enabled, final long positionMillis,
                               final long totalDurationMillis, final p_2 modifier, final boolean showLabels, boolean muted,
                               final Function1<? super Float, Unit> onSeek, final Function0<Unit> tts,
                               final Function0<Unit> onClick, final int $changed, final int $default) {
        this.$isPlaying = isPlaying;
        this.$enabled = enabled;
        this.$positionMillis = positionMillis;
        this.$totalDurationMillis = totalDurationMillis;
        this.$modifier = modifier;
        this.$showLabels = showLabels;
        this.$muted = muted;
        this.$onSeek = onSeek;
        this.$onClick = onClick;
        this.$$changed = $changed;
        this.$$default = $default;
        this.$tts = tts;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // p1 is cast to Number, so anything else throws ClassCastException, but its value is then
        // dropped.
        final n_2 p2 = (n_2) p0;
        ((Number) p1).intValue();
        // 0x1 | $$changed sets bit 0 before z_2.G: a stored 4 becomes 5, and a stored 5 stays 5.
        MediaComposablesKt.MediaPlayerControls(this.$isPlaying, this.$enabled,
                this.$positionMillis, this.$totalDurationMillis, this.$modifier,
                this.$showLabels, this.$muted, this.$onSeek, this.$tts,
                this.$onClick, p2, z_2.G((0x1 | this.$$changed)), this.$$default
        );
        return Unit.INSTANCE;
    }
}
