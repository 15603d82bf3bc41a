/*
 * Handles a Boolean permission result. On true it forwards the stored PermissionHandlerContext to
 * onResult, and in both cases it then sets the shared granted state to false.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1 {
    public final int $sourceId;
    public final Function1 $onResult;

    public final PermissionHandlerContext $result;

    public final MutableState $granted$delegate;

    public PermissionResultHandler(Function1 function1, PermissionHandlerContext permissionHandlerContext, MutableState grantedState, int sourceId) {
        this.$sourceId = sourceId;
        this.$onResult = function1;
        this.$result = permissionHandlerContext;
        this.$granted$delegate = grantedState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException if the argument is null, and the cast fails if the
        // argument is not a Boolean.
        boolean isGranted = (Boolean) obj;
        switch (this.$sourceId) {
            case 0:
                if (isGranted) {
                    this.$onResult.invoke(this.$result);
                }
                // This runs even when the result is false, so the state is reset whether or not
                // the callback fired. As a MutableState, the write can trigger recomposition of
                // anything that reads it.
                this.$granted$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                if (isGranted) {
                    this.$onResult.invoke(this.$result);
                }
                this.$granted$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
