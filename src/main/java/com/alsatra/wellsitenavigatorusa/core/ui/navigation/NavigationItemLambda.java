/*
 * Function1 that reads the captured list at the index it is given and returns null. All three mode
 * branches do the same lookup, so the mode has no effect on the result. An index outside 0 to
 * size-1 makes List.get throw, and an argument that is not a Number throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NavigationItemLambda implements Function1 {
    public final int mode;
    public final List items;

    public NavigationItemLambda(List list, int i) {
        this.mode = i;
        this.items = list;
    }

    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.items.get(((Number) obj).intValue());
                return null;
            case 1:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
