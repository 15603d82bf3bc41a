/*
 * Click listener that forwards the fragment, a fixed int and the clicked view to one of three
 * RoutesFragment handlers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.view.View;

public final class RoutesFragmentIndexedClickListener implements View.OnClickListener {
    public final int $kind;
    public final RoutesFragment routesFragment;
    public final int kind;

    /**
     * The second argument is stored as the int passed to the handlers, and the third argument
     * picks the handler. Swapping them changes both the action and the index.
     */
    public RoutesFragmentIndexedClickListener(RoutesFragment routesFragment, int i, int i2) {
        this.$kind = i2;
        this.routesFragment = routesFragment;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                RoutesFragment.confirmDeleteMissionAt(this.routesFragment, this.kind, view);
                return;
            case 1:
                RoutesFragment.confirmDeleteActiveMission(this.routesFragment, this.kind, view);
                return;
            default:
                // Any selector other than 0 or 1 goes to onNavigationModeToggled.
                RoutesFragment.onNavigationModeToggled(this.routesFragment, this.kind, view);
                return;
        }
    }
}
