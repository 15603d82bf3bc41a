/*
 * Holds the arguments of a MediaComposablesKt.AudioStartStopButton call and makes that call each
 * time it is invoked with p0 and an int. It uses the same pattern as the MediaPlayerControls
 * wrapper: p0 is slotted into the argument list and the stored changed mask gets bit 0 set.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaSliderLambda implements Function2 {
    public final androidx.compose.ui.m_2 $modifier;
    public final boolean $enabled;
    public final kotlinx.coroutines.flow.i_2 $onClick;
    public final Function0<Unit> $onStartStop;
    public final long $progress;
    public final int $$changed;
    public final int $$default;

    /**
     * changed and defaults are kept as $$changed and $$default. Only $$changed is changed on the
     * way out, and neither is checked here.
     */
    public MediaSliderLambda(final androidx.compose.ui.m_2 $modifier, final boolean enabled, final kotlinx.coroutines.flow.i_2 onClick, final Function0<Unit> onStartStop, final long progress, final int changed, final int defaults) {
        this.$modifier = $modifier;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onStartStop = onStartStop;
        this.$progress = progress;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p0, final Object p1) {
        final n_2 p2 = (n_2) p0;
        ((Number) p1).intValue();
        // p0 goes in as the sixth argument, then 0x1 | $$changed through z_2.G (0 becomes 1, 6
        // becomes 7), then $$default as given. p1 plays no part beyond its cast.
        MediaComposablesKt.AudioStartStopButton
                (this.$modifier,
                        this.$enabled,
                        this.$onClick,
                        this.$onStartStop,
                        this.$progress,
                        p2,
                        z_2.G(0x1 | this.$$changed),
                        this.$$default);
        return Unit.INSTANCE;
    }
}
