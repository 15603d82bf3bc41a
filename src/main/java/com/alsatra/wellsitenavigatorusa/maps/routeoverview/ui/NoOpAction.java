/*
 * No-argument callback that ignores its variant and only returns Unit; both switch branches break
 * straight through.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public final int variant;

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Any variant value, negatives included, reaches the same return.
        switch (this.variant) {
            case 0:
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
