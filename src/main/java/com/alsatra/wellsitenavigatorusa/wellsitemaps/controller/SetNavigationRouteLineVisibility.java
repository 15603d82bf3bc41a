/*
 * Immutable controller action carrying the route line's visibility flag; two instances are equal
 * exactly when their flags match, and the hash derives from that flag.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetNavigationRouteLineVisibility implements ControllerAction {
    public final boolean visible;

    public SetNavigationRouteLineVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof accepts this exact type only, and a null argument
        // yields false.
        if (!(obj instanceof SetNavigationRouteLineVisibility)) {
            return false;
        }
        return this.visible == ((SetNavigationRouteLineVisibility) obj).visible;
    }

    @Override
    public final int hashCode() {
        // 1231 when visible and 1237 when hidden, so equal instances always share a hash.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetNavigationRouteLineVisibility(visible=" + this.visible + ")";
    }
}
