/*
 * Adapts a MapsNavCallback into a Function0 that calls its invoke() and returns Unit. Both
 * $r8$classId branches do exactly this, so the id has no effect on the call.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeDelegateAction implements Function0 {
    public final int $r8$classId;
    public final MapsNavCallback f$0;

    public InvokeDelegateAction(MapsNavCallback mapsNavCallback, int i) {
        this.$r8$classId = i;
        this.f$0 = mapsNavCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke();
                return Unit.INSTANCE;
            default:
                this.f$0.invoke();
                return Unit.INSTANCE;
        }
    }
}
