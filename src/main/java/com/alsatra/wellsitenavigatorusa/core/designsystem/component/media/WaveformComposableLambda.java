/*
 * Stores the arguments of a MediaComposablesKt.AmplitudeVisualizer call and repeats that call when
 * invoked with p0 and an int. Unlike the other wrappers, its last argument is always the constant
 * z_2.G(385).
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaveformComposableLambda implements Function2 {
    public final kotlinx.coroutines.flow.i_2 $amplitudeFlow;
    public final float $amplitude;
    public final long $durationMillis;
    public final p_2 $modifier;

    public WaveformComposableLambda(final kotlinx.coroutines.flow.i_2 amplitudeFlow, final p_2 provided$modifier, final long provided$durationMillis, final float amplitude, final int changed) {
        this.$amplitudeFlow = amplitudeFlow;
        this.$amplitude = amplitude;
        this.$modifier = provided$modifier;
        this.$durationMillis = provided$durationMillis;
    }

    @Override
    public final Object invoke(Object p0, final Object p1) {
        final n_2 p2 = (n_2) p0;
        ((Number) p1).intValue();
        // Sends the flow, modifier, duration and amplitude in constructor order, then p0, then
        // z_2.G(385) whatever p1 holds.
        MediaComposablesKt.AmplitudeVisualizer
                (this.$amplitudeFlow,
                        this.$modifier,
                        this.$durationMillis,
                        this.$amplitude, p2, z_2.G(385));
        return Unit.INSTANCE;
    }
}
