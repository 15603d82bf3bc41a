/*
 * Callback that, each time it is invoked, builds a fresh suspend block from its captured state and
 * hands it, with the coroutine scope, to J_2.v. The block receives isVisible, both callbacks, the
 * pager state and the selected-tab holder; the trailing null fills its last constructor slot.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components;

import androidx.compose.foundation.pager.D;
import androidx.compose.runtime.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.J_2;

public final class AnimateSheetLauncher implements Function0 {
    public final CoroutineScope coroutineScope;
    /**
     * Captured as a primitive at construction, so this launcher never sees later visibility
     * changes; a new launcher is needed to pass a new value.
     */
    public final boolean isVisible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final D pagerState;
    public final p1_2 selectedTab;

    public AnimateSheetLauncher(CoroutineScope coroutineScope, boolean z, Function0 function0, Function0 function02, D d, p1_2 selectedTab) {
        this.coroutineScope = coroutineScope;
        this.isVisible = z;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.pagerState = d;
        this.selectedTab = selectedTab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        J_2.v(this.coroutineScope, null, null, new AddDradeToDetailsBottomSheetContentKt$AddDradeToDetailsBottomSheetContent$2$2$1$1(this.isVisible, this.onDismiss, this.onConfirm, this.pagerState, this.selectedTab, null), 3);
        return Unit.INSTANCE;
    }
}
