/*
 * Stateless RouteListAction singleton. Every ShowDeleteDialog instance equals every other, and
 * toString gives ShowDeleteDialog.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import app.util.sentinel.RouteListAction;

public final class ShowDeleteDialog implements RouteListAction {
    public static final ShowDeleteDialog INSTANCE = new ShowDeleteDialog();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDeleteDialog)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances compare
        // equal.
        return 857461260;
    }

    public final String toString() {
        return "ShowDeleteDialog";
    }
}
