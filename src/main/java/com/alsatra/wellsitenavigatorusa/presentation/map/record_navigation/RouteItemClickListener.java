/*
 * One listener class serves three buttons of a RouteViewHolder, with $kind choosing the action.
 * Each kind reports the row's adapter position and a RecordRouteListCallbackEnum value to the
 * holder's callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.view.View;

public final class RouteItemClickListener implements View.OnClickListener {
    public final int $kind;
    public final RouteViewHolder routeViewHolder;

    public RouteItemClickListener(RouteViewHolder routeViewHolder, int i) {
        this.$kind = i;
        this.routeViewHolder = routeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                RouteViewHolder routeViewHolder = this.routeViewHolder;
                // The selection is toggled before the callback runs, so a callback that reads the
                // tracker sees the new state. The position is read at click time, so it reflects
                // the row's current place in the adapter.
                routeViewHolder.selectionHelper.toggleSelection(routeViewHolder.getAdapterPosition(), true);
                routeViewHolder.callback.invoke(routeViewHolder.getAdapterPosition(), RecordRouteListCallbackEnum.SELECT);
                break;
            case 1:
                RouteViewHolder routeViewHolder2 = this.routeViewHolder;
                routeViewHolder2.callback.invoke(routeViewHolder2.getAdapterPosition(), RecordRouteListCallbackEnum.SHARE);
                break;
            // Any kind other than 0 or 1, including the 2 used for the close button, reports
            // OTHER_OPTIONS.
            default:
                RouteViewHolder routeViewHolder3 = this.routeViewHolder;
                routeViewHolder3.callback.invoke(routeViewHolder3.getAdapterPosition(), RecordRouteListCallbackEnum.OTHER_OPTIONS);
                break;
        }
    }
}
