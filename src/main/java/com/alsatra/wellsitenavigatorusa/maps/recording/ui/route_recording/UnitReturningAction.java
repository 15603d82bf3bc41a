/*
 * Stateless singleton no-argument callback that does nothing and returns Unit, usable wherever a
 * Function0 placeholder is needed.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitReturningAction implements Function0 {
    public static final UnitReturningAction INSTANCE = new UnitReturningAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
