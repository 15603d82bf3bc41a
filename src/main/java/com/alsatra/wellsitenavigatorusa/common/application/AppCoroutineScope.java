package com.alsatra.wellsitenavigatorusa.common.application;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.F0_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.V_2;

/**
 * Single app-wide coroutine scope whose context always includes one shared exception handler.
 */
public final class AppCoroutineScope implements CoroutineScope {
    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();
    
    public static final F0_2 exceptionHandler = J_2.d();
    
    @Override
    public final CoroutineContext getCoroutineContext() {
        Ub.e_2 ioDispatcher = V_2.a;
        // A new context is built on each call but always from the same dispatcher and handler.
        CoroutineContext context = Ub.d_2.a.plus(exceptionHandler);
        return context;
    }
}
