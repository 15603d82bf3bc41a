/*
 * FlowCollector that ignores each emitted value and calls tryAutoInitialize on the captured
 * WellsiteInsights for every emission, then returns Unit. Both $r8$classId branches do the same
 * thing, so the id given to the constructor does not change the behaviour.
 */
package com.alsatra.wellsitenavigatorusa.insights;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class InsightsCollector implements FlowCollector {
    public final int $r8$classId;
    public final WellsiteInsights f$0;

    public InsightsCollector(WellsiteInsights wellsiteInsights, int i) {
        this.$r8$classId = i;
        this.f$0 = wellsiteInsights;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.tryAutoInitialize();
                return Unit.INSTANCE;
            default:
                this.f$0.tryAutoInitialize();
                return Unit.INSTANCE;
        }
    }
}
