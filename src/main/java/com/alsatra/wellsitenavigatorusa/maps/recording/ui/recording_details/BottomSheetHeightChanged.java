/*
 * Immutable event carrying a sheet height as an int, sent through the RecordingDetailsEvent type.
 * Equality and hashing depend on height alone, so two instances built with 300 are equal and hash
 * alike.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

public final class BottomSheetHeightChanged implements RecordingDetailsEvent {
    public final int height;

    public BottomSheetHeightChanged(int i) {
        this.height = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomSheetHeightChanged)) {
            return false;
        }
        BottomSheetHeightChanged bottomSheetHeightChanged = (BottomSheetHeightChanged) obj;
        return this.height == bottomSheetHeightChanged.height;
    }

    public final int hashCode() {
        return Integer.hashCode(this.height);
    }

    public final String toString() {
        // The text begins with OnBottomSheetHeightChanged, so new BottomSheetHeightChanged(300)
        // gives OnBottomSheetHeightChanged(height=300).
        return new StringBuilder("OnBottomSheetHeightChanged(height=").append(this.height).append(")").toString();
    }
}
