/*
 * Immutable action holding one visibility flag for the zoom buttons. Instances are equal when the
 * flag matches, and the hash is Boolean.hashCode of the flag: 1231 for true, 1237 for false.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetZoomButtonsVisibilityAction implements ControllerAction {
    public final boolean visible;

    public SetZoomButtonsVisibilityAction(boolean visible) {
        this.visible = visible;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetZoomButtonsVisibilityAction)) {
            return false;
        }
        return this.visible == ((SetZoomButtonsVisibilityAction) other).visible;
    }

    public int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    public String toString() {
        return "SetZoomButtonsVisibility(visible=" + this.visible + ")";
    }
}
