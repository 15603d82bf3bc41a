/*
 * Callback that does nothing and returns Unit.INSTANCE wherever a Function0 is required.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
