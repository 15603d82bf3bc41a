/*
 * Immutable controller action carrying the skip-stops bottom sheet's visibility flag; two
 * instances compare and hash equal exactly when their flags match.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetSkipStopsBottomSheetVisibility implements ControllerAction {
    public final boolean visible;

    public SetSkipStopsBottomSheetVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this accepts only the exact type and makes equals(null) return
        // false.
        if (!(obj instanceof SetSkipStopsBottomSheetVisibility)) {
            return false;
        }
        return this.visible == ((SetSkipStopsBottomSheetVisibility) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Example: visible=false hashes to 1237 and visible=true hashes to 1231.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetSkipStopsBottomSheetVisibility(visible=" + this.visible + ")";
    }
}
