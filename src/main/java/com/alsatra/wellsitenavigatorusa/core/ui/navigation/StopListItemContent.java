/*
 * Function4 that renders one entry of a lazy list. Given the item scope, index, composer and
 * change flags, it takes the StopsListItem at that index from stopItems and draws it as a
 * full-width row. It also tells the row whether the index is the last one in allStops. The first
 * constructor list becomes stopItems and the second becomes allStops, and the last-item test uses
 * only allStops' size.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class StopListItemContent implements Function4 {
    public final List allStops;
    public final List stopItems;

    public StopListItemContent(List list, List list2) {
        this.stopItems = list;
        this.allStops = list2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        // If the caller left the scope bits empty, 4 is added when the scope changed and 2 when it
        // did not; the index bits below work the same way with 32 and 16.
        if ((flags & 6) == 0) {
            flags |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // If flags & 147 equals 146 (bits 2, 16 and 128 set, bit 1 clear), the first argument to
        // shouldExecute is false, and a false answer skips straight to the group end without
        // rendering.
        if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        StopsListItem stopsListItem = (StopsListItem) this.stopItems.get(index);
        composer.startReplaceGroup(-1680418428);
        // Whether this is the last stop is remembered until the index or the list changes.
        boolean invalid = ((((flags & 112) ^ 48) > 32 && composer.changed(index)) || (flags & 48) == 32) | composer.changed(this.allStops);
        Object stateValue = composer.rememberedValue();
        if (invalid || stateValue == Composer.Companion.getEmpty()) {
            // Example: with five stops, index 4 gives true and index 3 gives false. If allStops is
            // empty, size - 1 is -1, so no index counts as last.
            stateValue = Boolean.valueOf(index == this.allStops.size() - 1);
            composer.updateRememberedValue(stateValue);
        }
        boolean isLast = ((Boolean) stateValue).booleanValue();
        // The final 6 is the fixed change flags passed to StopsListItemRow.
        LabelTextComponents.INSTANCE.StopsListItemRow(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), stopsListItem, isLast, composer, 6);
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
