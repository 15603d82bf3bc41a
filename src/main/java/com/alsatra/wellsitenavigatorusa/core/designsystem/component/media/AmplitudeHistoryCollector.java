/*
 * Turns each number a Kotlin flow emits into an amplitude between 0 and 1, and keeps a
 * newest-first history of at most $maxBars entries in the snapshot list that the caller passes in
 * and shares.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AmplitudeHistoryCollector implements FlowCollector {
    public final SnapshotStateList<Float> $amplitudes;
    public final int $maxBars;
    public final float $scale;

    public AmplitudeHistoryCollector(final float scale, final SnapshotStateList amplitudes, final int maxBars) {
        this.$scale = scale;
        this.$amplitudes = amplitudes;
        this.$maxBars = maxBars;
    }

    @Override
    public final Object emit(final Object num, final Continuation continuation) {
        // The number is truncated with intValue and then divided by $scale in float arithmetic
        // before clamping: with scale 100, an emit of 37 gives 0.37 and one of 250 gives 1.0.
        final Float value = kotlin.ranges.RangesKt.coerceIn((((Number) num).intValue() / this.$scale), 0.0f, 1.0f);
        // Newest value goes first; the oldest ones are dropped beyond the bar limit.
        int i = 0;
        this.$amplitudes.add(i, value);
        // With maxBars 3 and the list [a, b, c], adding d gives [d, a, b, c], and one pass removes
        // c. With maxBars 0 the list is empty after every emit.
        while (((Collection) this.$amplitudes).size() > this.$maxBars) {
            this.$amplitudes.remove(kotlin.collections.CollectionsKt.getLastIndex((List) this.$amplitudes));
        }
        // Finishes without suspending and returns Unit, so the continuation is never used.
        return Unit.INSTANCE;
    }
}
