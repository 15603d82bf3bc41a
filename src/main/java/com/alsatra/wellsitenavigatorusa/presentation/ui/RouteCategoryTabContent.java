/*
 * Defers a call to CategoryTabRow.CategoryTabs with a captured selection callback, tab list and
 * selected tab, passing the n_2 given as the first invoke argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteCategoryTabContent implements Function2 {
    public final int variant;
    public final Function1 onTabSelected;
    public final List tabs;
    public final RouteCategoryTab selectedTab;

    public RouteCategoryTabContent(Function1 function1, List list, RouteCategoryTab routeCategoryTab, int i, int i2) {
        this.variant = i2;
        this.onTabSelected = function1;
        this.tabs = list;
        this.selectedTab = routeCategoryTab;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The flag value always starts at 1 and goes through z_2.G; the incoming int is unboxed
        // but plays no part.
        int changedFlags = 1;
        n_2 composer = (n_2) obj;
        ((Integer) obj2).intValue();
        // Both branches make the identical call, so the value of variant does not change the call
        // made.
        switch (this.variant) {
            case 0:
                changedFlags = z_2.G(changedFlags);
                CategoryTabRow.CategoryTabs(this.onTabSelected, this.tabs, this.selectedTab, composer, changedFlags);
                return Unit.a;
            default:
                changedFlags = z_2.G(changedFlags);
                CategoryTabRow.CategoryTabs(this.onTabSelected, this.tabs, this.selectedTab, composer, changedFlags);
                return Unit.a;
        }
    }
}
