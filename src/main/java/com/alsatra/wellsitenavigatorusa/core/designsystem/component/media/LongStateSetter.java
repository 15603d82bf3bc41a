/*
 * Multiplies a numeric argument by the fixed factor 274000 and writes the result into the given
 * MutableLongState. Both variant branches do the same thing.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongStateSetter implements Function1 {
    public final int variant;
    public final MutableLongState audioPosition;

    public LongStateSetter(final MutableLongState state, final int variant) {
        this.variant = variant;
        this.audioPosition = state;
    }

    @Override
    public final Object invoke(final Object o) {
        long p0;
        switch (this.variant) {

            default: {
                // The product is computed in float and then truncated to long. 0.5 gives 137000,
                // 0.25 gives 68500 and 1.0 gives 274000.
                p0 = (long) (274000 * ((Number) o).floatValue());
                this.audioPosition.setLongValue(p0);
                return Unit.INSTANCE;
            }
            case 0: {
                p0 = (long) (274000 * ((Number) o).floatValue());
                this.audioPosition.setLongValue(p0);
                return Unit.INSTANCE;
            }
        }
    }
}
