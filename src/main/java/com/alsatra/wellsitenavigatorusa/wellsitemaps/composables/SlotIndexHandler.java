/*
 * Single-argument callback that takes an o0.l_2, picks one 32-bit half of its packed long a, runs
 * that half through density.X, casts the result to int and hands it to callback. Kind chooses the
 * half and whether 32 is added.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlotIndexHandler implements Function1 {
    public final int kind;
    public final o0.c_2 density;
    public final Function1 callback;

    public SlotIndexHandler(o0.c_2 density, Function1 function1, int kind) {
        this.kind = kind;
        this.density = density;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        o0.l_2 size = (o0.l_2) obj;
        switch (this.kind) {
            // Example: for a = (100L << 32) | 200, kind 0 uses 200, while kinds 1 and 2 use 100.
            case 0:
                // low 32 bits of the packed value
                this.callback.invoke(Integer.valueOf((int) this.density.X((int) (size.a & 0xffffffffL))));
                return Unit.a;
            case 1:
                // The 32 is added after X and the int cast, so for the same input this is always
                // the kind 2 result plus 32.
                this.callback.invoke(Integer.valueOf((int) this.density.X((int) (size.a >> 32)) + 32));
                return Unit.a;
            default:
                // high 32 bits of the packed value
                this.callback.invoke(Integer.valueOf((int) this.density.X((int) (size.a >> 32))));
                return Unit.a;
        }
    }
}
