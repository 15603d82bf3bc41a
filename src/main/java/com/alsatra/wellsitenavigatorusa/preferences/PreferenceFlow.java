/*
 * Wraps an upstream Flow and, on each collect, puts a collector chosen by kind in front of the
 * downstream one. Kind 0 uses PreferenceLongWithDefaultCollector and kind 1 uses
 * PreferenceLongObserveCollector, each with an e_2 key and a Long default. Any other kind uses h_2
 * with an I_2 and a Function1. The upstream is then collected through that wrapper, so values
 * reach the original collector only through it.
 */
package com.alsatra.wellsitenavigatorusa.preferences;

import androidx.room.I_2;
import androidx.room.coroutines.h_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {
    public final int kind;
    public final Object arg;
    public final Flow preferenceFlow;

    /**
     * The parameter order differs from the field order; key and arg must match kind, because
     * collect casts them unchecked and a mismatch throws ClassCastException at collection, not
     * here.
     */
    public PreferenceFlow(Flow upstream, Object key, Object arg, int kind) {
        this.kind = kind;
        this.preferenceFlow = upstream;
        this.key = key;
        this.arg = arg;
    }

    /**
     * What key holds depends on kind: the e_2 key for kinds 0 and 1, and the I_2 object otherwise.
     */
    public final Object key;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object defaultValue = this.arg;
                Object dataKey = this.key;
                PreferenceLongWithDefaultCollector preferenceLongWithDefaultCollector = new PreferenceLongWithDefaultCollector(flowCollector, (androidx.datastore.preferences.core.e_2) dataKey, (Long) defaultValue);
                Object result = this.preferenceFlow.collect(preferenceLongWithDefaultCollector, continuation);
                // A suspended upstream collection returns the COROUTINE_SUSPENDED marker unchanged
                // so the caller suspends too; a finished one is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object observedDefault = this.arg;
                Object observedKey = this.key;
                PreferenceLongObserveCollector preferenceLongObserveCollector = new PreferenceLongObserveCollector(flowCollector, (androidx.datastore.preferences.core.e_2) observedKey, (Long) observedDefault);
                Object observeResult = this.preferenceFlow.collect(preferenceLongObserveCollector, continuation);
                return observeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? observeResult : Unit.INSTANCE;
            default:
                Object mapper = this.arg;
                Object database = this.key;
                // Every kind other than 0 or 1, including negative values, takes this branch.
                h_2 roomCollector = new h_2(flowCollector, (I_2) database, (Function1) mapper);
                Object roomResult = this.preferenceFlow.collect(roomCollector, continuation);
                return roomResult == CoroutineSingletons.COROUTINE_SUSPENDED ? roomResult : Unit.INSTANCE;
        }
    }
}
