/*
 * Collects Boolean flow values and calls the callback for each true value. False values are
 * ignored, and emission never suspends.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.image;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class TrueEmitCallback implements FlowCollector {
    public final int kind;
    public final Function0 onTrue;

    public TrueEmitCallback(Function0 function0, int type) {
        this.kind = type;
        this.onTrue = function0;
    }


    @Override
    public final Object emit(Object obj, Continuation continuation) {

        // Either kind runs the callback only on true and then returns Unit. A null value fails on
        // unboxing.
        switch (kind) {
            case 0: {
                if (((Boolean) obj).booleanValue()) {
                    this.onTrue.invoke();
                }
            }
            break;
            default: {
                if (((Boolean) obj).booleanValue()) {
                    this.onTrue.invoke();
                }
            }
        }


        return Unit.INSTANCE;
    }
}
