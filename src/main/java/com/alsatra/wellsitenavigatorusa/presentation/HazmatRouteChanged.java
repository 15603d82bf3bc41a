/*
 * Route-list event carrying one flag. Two instances are equal exactly when their isHazmat values
 * match, and the hash follows the same flag, so equal events hash alike.
 */
package com.alsatra.wellsitenavigatorusa.presentation;

public final class HazmatRouteChanged implements RouteListEvent {
    public final boolean isHazmat;

    public HazmatRouteChanged(boolean isHazmat) {
        this.isHazmat = isHazmat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HazmatRouteChanged)) {
            return false;
        }
        return this.isHazmat == ((HazmatRouteChanged) other).isHazmat;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isHazmat);
    }

    @Override
    public final String toString() {
        // The printed name is IsHazmatRouteChanged, which differs from the class name.
        return "IsHazmatRouteChanged(isHazmat=" + this.isHazmat + ")";
    }
}
