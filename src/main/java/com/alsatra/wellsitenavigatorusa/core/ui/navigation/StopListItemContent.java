package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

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
        androidx.compose.foundation.lazy.d_2 itemScope = (androidx.compose.foundation.lazy.d_2) obj;
        int index = ((Number) obj2).intValue();
        n_2 composer = (n_2) obj3;
        int flags = ((Number) obj4).intValue();
        // When the caller left the scope bits unset, record whether itemScope changed (4) or not
        // (2).
        if ((flags & 6) == 0) {
            flags |= ((s_2) composer).f(itemScope) ? 4 : 2;
        }
        // Same for the index: 32 if it changed, 16 if not.
        if ((flags & 48) == 0) {
            flags |= ((s_2) composer).d(index) ? 32 : 16;
        }
        // If nothing changed and the composer allows skipping, the row is not recomposed at all.
        if (!((s_2) composer).O(flags & 1, (flags & 147) != 146)) {
            ((s_2) composer).R();
            return Unit.INSTANCE;
        }
        StopsListItem stopsListItem = (StopsListItem) this.stopItems.get(index);
        ((s_2) composer).Y(-1680418428);
        // Whether this is the last stop is remembered until the index or the list changes.
        boolean invalid = ((((flags & 112) ^ 48) > 32 && ((s_2) composer).d(index)) || (flags & 48) == 32) | ((s_2) composer).f(this.allStops);
        Object stateValue = ((s_2) composer).L();
        // Recomputed when index or allStops changed, or on first composition when nothing is
        // stored yet.
        if (invalid || stateValue == m_2.a) {
            // True only for the final index; an empty allStops never yields true.
            stateValue = Boolean.valueOf(index == this.allStops.size() - 1);
            ((s_2) composer).j0(stateValue);
        }
        boolean isLast = ((Boolean) stateValue).booleanValue();
        // stopItems is read by index, so it must be at least as long as the indices the list asks
        // for.
        LabelTextComponents.StopsListItemRow(F0_2.s(androidx.compose.ui.m_2.a), stopsListItem, isLast, composer, 6);
        ((s_2) composer).p(false);
        return Unit.INSTANCE;
    }
}
