/*
 * Immutable controller action carrying the route arrow's visibility flag, with value equality on
 * that flag.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetRouteArrowVisibility implements ControllerAction {
    public final boolean visible;

    public SetRouteArrowVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other types fail instanceof, so the cast below never throws.
        if (!(obj instanceof SetRouteArrowVisibility)) {
            return false;
        }
        return this.visible == ((SetRouteArrowVisibility) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Hash is 1231 when visible and 1237 when hidden, consistent with equals.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetRouteArrowVisibility(visible=" + this.visible + ")";
    }
}
