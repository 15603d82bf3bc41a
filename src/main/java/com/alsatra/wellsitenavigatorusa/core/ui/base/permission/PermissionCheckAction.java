/*
 * Builds no-argument functions for permission-gated UI. Modes 0 and 1 show a toast and report true
 * to a callback when the stored flag is false. Mode 2 instead works out a Boolean from the
 * selected route tab and the size of a paging list. The three shared fields hold different types
 * depending on the mode.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission;

import android.content.Context;
import android.widget.Toast;

import androidx.paging.compose.LazyPagingItems;

import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionCheckAction implements Function0 {
    public final int $sourceId;
    public final Object $context;
    public final Object $state;
    public final boolean $enabled;

    /**
     * This constructor always selects mode 2 and stores the route list context and the paging
     * items in the generic Object fields.
     */
    public PermissionCheckAction(RouteListContext routeListContext, LazyPagingItems pagingItems, boolean enabled) {
        this.$sourceId = 2;
        this.$context = routeListContext;
        this.$state = pagingItems;
        this.$enabled = enabled;
    }

    /**
     * Any sourceId other than 0 or 1 passed here reaches the default branch, whose casts expect a
     * RouteListContext and a LazyPagingItems.
     */
    public PermissionCheckAction(boolean enabled, Context context, Function1 function1, int sourceId) {
        this.$sourceId = sourceId;
        this.$enabled = enabled;
        this.$context = context;
        this.$state = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$sourceId) {
            case 0:
                // When enabled is true this does nothing and just returns Unit.
                if (!this.$enabled) {
                    Context context = (Context) this.$context;
                    // Shows the string resource with this ID as a short toast before calling back
                    // with true.
                    Toast.makeText(context, context.getString(2132083549), 0).show();
                    Boolean bool = Boolean.TRUE;
                    ((Function1) this.$state).invoke(bool);
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.$enabled) {
                    Context context = (Context) this.$context;
                    Toast.makeText(context, context.getString(2132083549), 0).show();
                    Boolean bool = Boolean.TRUE;
                    ((Function1) this.$state).invoke(bool);
                }
                return Unit.INSTANCE;
            default: {
                // This branch returns a Boolean rather than Unit. For example, enabled true on the
                // Recorded tab with 0 items gives true, and with 3 items gives false. The Company
                // tab gives true whatever the item count, and enabled false always gives false.
                RouteListContext routeListContext = (RouteListContext) this.$context;
                boolean isEmptyRecorded = routeListContext.getSelectedTab() instanceof RouteCategoryTab.Recorded
                        && ((LazyPagingItems) this.$state).getItemCount() == 0;
                boolean isCompany = routeListContext.getSelectedTab() instanceof RouteCategoryTab.Company;
                return this.$enabled && (isCompany || isEmptyRecorded);
            }
        }
    }
}
