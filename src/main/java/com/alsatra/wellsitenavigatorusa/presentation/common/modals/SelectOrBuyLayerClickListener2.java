/*
 * Routes clicks on map-style buttons of a SelectOrBuyLayerSheetModalFragment to one of seven
 * static handlers, chosen by the id given at construction. This lets a single listener class cover
 * each style button it is built for.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class SelectOrBuyLayerClickListener2 implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final SelectOrBuyLayerSheetModalFragment fragment;

    public SelectOrBuyLayerClickListener2(SelectOrBuyLayerSheetModalFragment selectOrBuyLayerSheetModalFragment, int i) {
        this.caseId = i;
        this.fragment = selectOrBuyLayerSheetModalFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 5 each name one handler; 6 and any other value, negatives included, fall to the
        // map-style-two handler. The handler names do not follow the id order: for example, id 4
        // is style one and id 5 is style first, so check this switch before reusing an id.
        switch (this.caseId) {
            case 0:
                SelectOrBuyLayerSheetModalFragment.handleSentinelMapStyleClick(this.fragment, view);
                return;
            case 1:
                SelectOrBuyLayerSheetModalFragment.handleSentinelMapStyleAltClick(this.fragment, view);
                return;
            case 2:
                SelectOrBuyLayerSheetModalFragment.handleDefaultMapStyleClick(this.fragment, view);
                return;
            case 3:
                SelectOrBuyLayerSheetModalFragment.handleResetMapStyleClick(this.fragment, view);
                return;
            case 4:
                SelectOrBuyLayerSheetModalFragment.handleMapStyleOneClick(this.fragment, view);
                return;
            case 5:
                SelectOrBuyLayerSheetModalFragment.handleMapStyleFirstClick(this.fragment, view);
                return;
            default:
                SelectOrBuyLayerSheetModalFragment.handleMapStyleTwoClick(this.fragment, view);
                return;
        }
    }
}
