/*
 * Builds a no-argument function that acts on a permission result captured when it was created. If
 * the permission was granted, it runs onGranted and reports false to onResult. If not, it shows a
 * toast and reports true. Because granted is fixed at construction, a later change in the
 * permission needs a new instance.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestAction implements Function0 {
    public final int $sourceId;
    public final boolean $granted;
    public final Function0 $onGranted;
    public final Function1 $onResult;
    public final Context $context;

    public PermissionRequestAction(boolean granted, Function0 function0, Function1 function1, Context context, int sourceId) {
        this.$sourceId = sourceId;
        this.$granted = granted;
        this.$onGranted = function0;
        this.$onResult = function1;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same code, so sourceId does not change the behavior.
        switch (this.$sourceId) {
            case 0: {
                boolean granted = this.$granted;
                Function1 function1 = this.$onResult;
                if (granted) {
                    // onGranted runs before onResult receives false, so anything onGranted changes
                    // has already changed when the callback runs.
                    this.$onGranted.invoke();
                    function1.invoke(Boolean.FALSE);
                } else {
                    Context context = this.$context;
                    // Shows the string resource with this ID as a short toast. The stored Context
                    // must not be null.
                    Toast.makeText(context, context.getString(2132083549), 0).show();
                    function1.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean granted = this.$granted;
                Function1 function1 = this.$onResult;
                if (granted) {
                    this.$onGranted.invoke();
                    function1.invoke(Boolean.FALSE);
                } else {
                    Context context = this.$context;
                    Toast.makeText(context, context.getString(2132083549), 0).show();
                    function1.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
