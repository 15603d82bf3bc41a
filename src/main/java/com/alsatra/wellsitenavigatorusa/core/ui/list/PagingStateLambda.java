package com.alsatra.wellsitenavigatorusa.core.ui.list;

import androidx.paging.O_2;
import androidx.paging.U_2;
import androidx.paging.compose.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bundles several paging queries and actions selected by kind; kinds 1 and 3 behave identically.
 */
public final class PagingStateLambda implements Function0 {
    public final int kind;
    public final b_2 lazyPagingItems;

    public PagingStateLambda(b_2 lazyPagingItems, int type) {
        this.kind = type;
        this.lazyPagingItems = lazyPagingItems;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean empty = false;
                if (!(this.lazyPagingItems.d().a instanceof O_2)) {
                    U_2 mediator = this.lazyPagingItems.d().e;
                    // Empty only when neither the source nor the mediator is in the O_2 refresh
                    // state and no items are loaded.
                    empty = !((mediator != null ? mediator.a : null) instanceof O_2) && this.lazyPagingItems.c() == 0;
                }
                return Boolean.valueOf(empty);
            }
            case 1: {
                this.lazyPagingItems.e();
                return Unit.a;
            }
            case 2: {
                // True only when there are no items and the refresh state is O_2.
                return Boolean.valueOf((!(this.lazyPagingItems.c() == 0)) || (!(this.lazyPagingItems.d().a instanceof O_2)) ? false : true);
            }
            default: {
                this.lazyPagingItems.e();
                return Unit.a;
            }
        }

    }
}
