package com.alsatra.wellsitenavigatorusa.core.ui.list;

import kotlin.coroutines.Continuation;

import o0.p_2;

/**
 * Passes available scroll on only when the consumed vertical component is nonzero.
 */
public final class ZeroVelocityNestedScroll implements androidx.compose.ui.input.nestedscroll.a_2 {

    @Override // androidx.compose.ui.input.nestedscroll.a_2
    public final Object i(long consumed, long available, Continuation continuation) {
        // Nothing is taken over while the vertical component is zero
        long result = p_2.c(consumed) == 0.0f ? 0L : available;
        return new p_2(result);
    }

    @Override // androidx.compose.ui.input.nestedscroll.a_2
    public final long F(int source, long consumed, long available) {
        // The low 32 bits hold the vertical component
        if (Float.intBitsToFloat((int) (consumed & 4294967295L)) == 0.0f) {
            return 0L;
        }
        return available;
    }
}
