/*
 * Click listener that forwards the fragment and the clicked view to one of four RoutesFragment
 * static handlers, chosen by the kind fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.view.View;

public final class RoutesFragmentClickListener implements View.OnClickListener {
    public final int $kind;
    public final RoutesFragment kind;


    public RoutesFragmentClickListener(RoutesFragment routesFragment, int i) {
        this.$kind = i;
        this.kind = routesFragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                RoutesFragment.confirmDeleteMission(this.kind, view);
                break;
            case 1:
                RoutesFragment.onAddMissionClicked(this.kind, view);
                break;
            case 2:
                RoutesFragment.onActionButtonClicked(this.kind, view);
                break;
            // Every kind above 2 falls through to the add-location FAB handler, so a wrong kind
            // silently triggers that action.
            default:
                RoutesFragment.onAddLocationFabClicked(this.kind, view);
                break;
        }
    }
}
