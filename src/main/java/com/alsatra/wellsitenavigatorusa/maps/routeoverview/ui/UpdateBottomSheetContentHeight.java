/*
 * Immutable route overview event carrying an int heightDp, compared and hashed by that value
 * alone.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

public final class UpdateBottomSheetContentHeight implements RouteOverviewEvent {
    public final int heightDp;

    public UpdateBottomSheetContentHeight(int heightDp) {
        super();
        this.heightDp = heightDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateBottomSheetContentHeight)) {
            return false;
        }
        return this.heightDp == ((UpdateBottomSheetContentHeight) obj).heightDp;
    }

    @Override
    public final int hashCode() {
        // Equal heights give equal hashes, matching equals; heightDp 240 hashes to 240.
        return Integer.hashCode(this.heightDp);
    }

    @Override
    public final String toString() {
        // heightDp 240 renders as UpdateBottomSheetContentHeight(heightDp=240).
        return new StringBuilder("UpdateBottomSheetContentHeight(heightDp=").append(this.heightDp).append(")").toString();
    }
}
