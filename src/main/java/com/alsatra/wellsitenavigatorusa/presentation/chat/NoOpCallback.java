/*
 * No-argument callback that does nothing and returns Unit, usable wherever a Function0 is
 * required.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
