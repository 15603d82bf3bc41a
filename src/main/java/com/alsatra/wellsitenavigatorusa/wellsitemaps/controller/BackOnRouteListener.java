/*
 * Adapts the navigation controller to a no-argument Kotlin function. Each invoke call passes the
 * held controller to a static callback and returns whatever that callback returns.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import kotlin.jvm.functions.Function0;

public final class BackOnRouteListener implements Function0 {
    public final WellsiteNavigationController controller;

    public BackOnRouteListener(WellsiteNavigationController controller) {
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return WellsiteNavigationController$offRouteObserver$1$1$1.invokeCallback(controller);
    }
}
