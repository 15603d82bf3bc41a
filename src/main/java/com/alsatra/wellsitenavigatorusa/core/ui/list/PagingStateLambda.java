package com.alsatra.wellsitenavigatorusa.core.ui.list;

import androidx.paging.LoadState;
import androidx.paging.LoadStates;
import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bundles several paging queries and actions selected by kind; kinds 1 and 3 behave identically.
 */
public final class PagingStateLambda implements Function0 {
    public final int kind;
    public final LazyPagingItems lazyPagingItems;

    public PagingStateLambda(LazyPagingItems lazyPagingItems, int type) {
        this.kind = type;
        this.lazyPagingItems = lazyPagingItems;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean empty = false;
                if (!(this.lazyPagingItems.getLoadState().getRefresh() instanceof LoadState.Loading)) {
                    LoadStates mediator = this.lazyPagingItems.getLoadState().getMediator();
                    // Empty only when neither the source nor the mediator is in the Loading refresh
                    // state and no items are loaded.
                    empty = !((mediator != null ? mediator.getRefresh() : null) instanceof LoadState.Loading) && this.lazyPagingItems.getItemCount() == 0;
                }
                return Boolean.valueOf(empty);
            }
            case 1: {
                this.lazyPagingItems.retry();
                return Unit.INSTANCE;
            }
            case 2: {
                // True only when there are no items and the refresh state is Loading.
                return Boolean.valueOf((!(this.lazyPagingItems.getItemCount() == 0)) || (!(this.lazyPagingItems.getLoadState().getRefresh() instanceof LoadState.Loading)) ? false : true);
            }
            default: {
                this.lazyPagingItems.retry();
                return Unit.INSTANCE;
            }
        }

    }
}
