/*
 * Function0 that defers one of two calls until invoke. Mode 0 applies a Function1 taken from the
 * owner's field to a KClass argument and wraps the resulting serializer in a SerializerHolder. Any
 * other mode passes a CompanyRouteListFilters argument to the owner, used as a Function1, and
 * returns Unit.
 */
package app.serial.impl;

import app.serial.core.KotlinType;

import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class DeferredCall implements Function0 {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public DeferredCall(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new SerializerHolder((KotlinType) ((Function1) ((io.sentry.internal.debugmeta.c_2) this.owner).a).invoke((KClass) this.argument));
            default:
                ((Function1) this.owner).invoke((CompanyRouteListFilters) this.argument);
                return Unit.INSTANCE;
        }
    }
}
