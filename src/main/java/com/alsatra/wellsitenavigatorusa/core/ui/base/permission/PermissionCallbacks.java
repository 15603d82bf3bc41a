/*
 * Wraps an action and a Boolean result callback as a function with no arguments. The constructor
 * that is used fixes both the call order and the Boolean that is sent.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionCallbacks implements Function0 {
    public final int $sourceId;
    public final Function0 $action;
    public final Function1 $onResult;

    /**
     * Passing the action first selects mode 0: the action runs, then onResult receives false.
     */
    public PermissionCallbacks(Function0 function0, Function1 function1) {
        this.$sourceId = 0;
        this.$action = function0;
        this.$onResult = function1;
    }

    /**
     * Passing the callback first selects mode 1: onResult receives true, and only then does the
     * action run.
     */
    public PermissionCallbacks(Function1 function1, Function0 function0) {
        this.$sourceId = 1;
        this.$onResult = function1;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$sourceId) {
            case 0: {
                this.$action.invoke();
                Boolean bool = Boolean.FALSE;
                this.$onResult.invoke(bool);
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = Boolean.TRUE;
                this.$onResult.invoke(bool);
                this.$action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
