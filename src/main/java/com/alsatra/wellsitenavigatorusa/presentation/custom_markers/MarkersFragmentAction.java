package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action: kinds 0 to 2 call into a {@link CustomMarkersFragment}, any other kind runs
 * the check listener of a {@link CustomMarkerAdapter}.
 */
public final class MarkersFragmentAction implements Function0 {
    public final int kind;
    public final Object target;

    public MarkersFragmentAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 require target to be a CustomMarkersFragment; any other kind requires a
        // CustomMarkerAdapter.
        switch (kind) {
            case 0: return CustomMarkersFragment.onItemMoveFinished((CustomMarkersFragment) target);
            case 1: return CustomMarkersFragment.createItemTouchHelper((CustomMarkersFragment) target);
            case 2: return CustomMarkersFragment.onDeleteDialogDone((CustomMarkersFragment) target);
            default: ((CustomMarkerAdapter) target).getOnCheckListener().invoke();
                    // Returns Unit itself because the adapter listener's result is discarded.
                    return Unit.INSTANCE;
        }
    }
}
