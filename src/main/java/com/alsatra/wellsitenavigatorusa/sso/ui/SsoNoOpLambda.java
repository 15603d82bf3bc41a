/*
 * A zero-argument callback that does nothing: invoke returns Unit.INSTANCE for every kind, so the
 * kind value never changes the outcome.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SsoNoOpLambda implements Function0 {

    public final int kind;

    public SsoNoOpLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
