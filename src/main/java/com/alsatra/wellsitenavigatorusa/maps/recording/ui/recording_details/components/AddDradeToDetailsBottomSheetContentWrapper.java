/*
 * Composable-lambda adapter that stores the arguments of a Navigation.BottomSheetContent call and
 * replays them on invoke with the Composer it is given. The stored values are fixed at
 * construction, so passing a different flag or callback needs a new wrapper.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components;

import androidx.compose.foundation.pager.D;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.Navigation;

public final class AddDradeToDetailsBottomSheetContentWrapper implements Function2 {
    public final androidx.compose.runtime.internal.a_2 content;
    public final int changed;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final Function0 onConfirm;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final D pagerState;

    public AddDradeToDetailsBottomSheetContentWrapper(boolean z, D d, boolean z2, Function0 function0, Function0 function02, Function0 function03, androidx.compose.runtime.internal.a_2 content, int i) {
        this.isExpanded = z;
        this.pagerState = d;
        this.isEnabled = z2;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.onDelete = function03;
        this.content = content;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.changed;
        // The Integer argument is only type-checked, and the cast above throws otherwise. The
        // flags come from the stored changed value with bit 0 set before going through z_2.G; for
        // example, 0 becomes 1 and 6 becomes 7.
        int i2 = i | 1;
        androidx.compose.runtime.internal.a_2 content = this.content;
        Navigation.BottomSheetContent(this.isExpanded, this.pagerState, this.isEnabled, this.onDismiss, this.onConfirm, this.onDelete, content, (Composer) obj, z_2.G(i2));
        return Unit.INSTANCE;
    }
}
