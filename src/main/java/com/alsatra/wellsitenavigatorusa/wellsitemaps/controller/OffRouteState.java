/*
 * Immutable action holding two flags: whether the trip is off route and whether rerouting is
 * blocked. Two instances are equal only when both flags match.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class OffRouteState implements ControllerAction {
    public final boolean offRoute;
    public final boolean reRoutingBlocked;

    public OffRouteState(boolean offRoute, boolean reRoutingBlocked) {
        this.offRoute = offRoute;
        this.reRoutingBlocked = reRoutingBlocked;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OffRouteState)) {
            return false;
        }
        OffRouteState offRouteState = (OffRouteState) other;
        return this.offRoute == offRouteState.offRoute && this.reRoutingBlocked == offRouteState.reRoutingBlocked;
    }

    public int hashCode() {
        // Computes 31 times the offRoute hash plus the reRoutingBlocked hash. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so (true, false) hashes to 1231*31 + 1237 =
        // 39398.
        return (Boolean.hashCode(this.offRoute) * 31) + Boolean.hashCode(this.reRoutingBlocked);
    }

    public String toString() {
        return "OffRoute(offRoute=" + this.offRoute + ", reRoutingBlocked=" + this.reRoutingBlocked + ")";
    }
}
