/*
 * Produces a new object from H_2.a on each invoke call. That object is built over one of three
 * dispatchers taken from the LazyDispatchers' dispatcher provider, picked by the index fixed at
 * construction. As a Function0, it can be handed to code that expects a no-argument Kotlin
 * function.
 */
package com.alsatra.wellsitenavigatorusa.core.common.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.F0_2;
import kotlinx.coroutines.H_2;
import kotlinx.coroutines.J_2;

public final class ScopeSupplier implements Function0 {
    /**
     * Fixed selector: 0 picks the default dispatcher, 1 the main one, and any other value the IO
     * one.
     */
    public final int index;
    public final LazyDispatchers source;

    public ScopeSupplier(LazyDispatchers lazyDispatchers, int index) {
        this.index = index;
        this.source = lazyDispatchers;
    }

    // Builds a scope on the dispatcher selected by index.
    @Override
    public final Object invoke() {
        // The provider is read again on every call, so nothing is cached in this class.
        switch (this.index) {
            case 0:
                {
                    F0_2 job = J_2.d();
                    return H_2.a(CoroutineContext.Element.DefaultImpls.d(this.source.getDispatcherProvider().getDispatcherDefault(), job));
                }
            case 1:
                {
                    F0_2 job = J_2.d();
                    return H_2.a(CoroutineContext.Element.DefaultImpls.d(this.source.getDispatcherProvider().getDispatcherMain(), job));
                }
            // Index 2, or any negative or larger value, falls through to IO.
            default:
                {
                    F0_2 job = J_2.d();
                    return H_2.a(CoroutineContext.Element.DefaultImpls.d(this.source.getDispatcherProvider().getDispatcherIO(), job));
                }
        }
    }
}
