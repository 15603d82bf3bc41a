/*
 * Shared singleton Function0 whose invoke does nothing except return Unit.INSTANCE, usable
 * wherever an empty callback is required.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
