/*
 * Immutable event carrying an int height, with value equality so events of the same height compare
 * and hash equal.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

public final class OnBottomSheetHeightChanged implements DradeToEvent {
    public final int height;

    public OnBottomSheetHeightChanged(int height) {
        super();
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBottomSheetHeightChanged)) {
            return false;
        }
        // Null or any other event type fails the instanceof check above and counts as unequal.
        return this.height == ((OnBottomSheetHeightChanged) other).height;
    }

    @Override
    public final int hashCode() {
        // Hashes the height alone, matching equals: height 120 hashes to 120.
        return Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnBottomSheetHeightChanged(height=");
        // Height 120 renders as OnBottomSheetHeightChanged(height=120).
        return sb.append(this.height).append(")").toString();
    }
}
