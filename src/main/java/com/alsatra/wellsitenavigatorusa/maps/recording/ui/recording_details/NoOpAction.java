/*
 * Does nothing when invoked except return Unit.INSTANCE; one shared INSTANCE serves every use.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
