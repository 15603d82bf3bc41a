/*
 * Callback that, each time it is invoked, passes the coroutine scope and a newly built suspend
 * block to J_2.v. The block receives the pager state, onTabChanged and the selected-tab holder,
 * with a trailing null.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components;

import androidx.compose.foundation.pager.D;
import androidx.compose.runtime.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.J_2;

public final class ScrollToTabLauncher implements Function0 {
    public final CoroutineScope coroutineScope;
    public final D pagerState;
    public final Function0 onTabChanged;
    public final p1_2 selectedTab;

    public ScrollToTabLauncher(CoroutineScope coroutineScope, D d, Function0 function0, p1_2 selectedTab) {
        this.coroutineScope = coroutineScope;
        this.pagerState = d;
        this.onTabChanged = function0;
        this.selectedTab = selectedTab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke creates a new block instance, so repeated calls all start from the same
        // captured pagerState and selectedTab references.
        J_2.v(this.coroutineScope, null, null, new AddDradeToDetailsBottomSheetContentKt$AddDradeToDetailsBottomSheetContent$2$3$1$1(this.pagerState, this.onTabChanged, this.selectedTab, null), 3);
        return Unit.INSTANCE;
    }
}
