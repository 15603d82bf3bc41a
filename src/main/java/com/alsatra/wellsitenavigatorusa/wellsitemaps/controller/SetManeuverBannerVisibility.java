/*
 * Immutable controller action carrying the maneuver banner's visibility flag; equals and hashCode
 * both depend only on that flag.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetManeuverBannerVisibility implements ControllerAction {
    public final boolean visible;

    public SetManeuverBannerVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and returns false before the cast could throw.
        if (!(obj instanceof SetManeuverBannerVisibility)) {
            return false;
        }
        return this.visible == ((SetManeuverBannerVisibility) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Two instances with the same flag always share a hash: 1231 for true, 1237 for false.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetManeuverBannerVisibility(visible=" + this.visible + ")";
    }
}
