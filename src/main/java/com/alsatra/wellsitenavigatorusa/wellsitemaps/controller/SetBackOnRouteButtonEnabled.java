/*
 * Immutable controller action carrying an enabled flag for the back-on-route button; instances
 * compare and hash by that flag only.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetBackOnRouteButtonEnabled implements ControllerAction {
    public final boolean enabled;

    public SetBackOnRouteButtonEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only this exact type, which keeps equals
        // symmetric; null also fails here.
        if (!(obj instanceof SetBackOnRouteButtonEnabled)) {
            return false;
        }
        return this.enabled == ((SetBackOnRouteButtonEnabled) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Example: any two instances built with true both hash to 1231 and compare equal.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return A0.x_2.m(")", new StringBuilder("SetBackOnRouteButtonEnabled(enabled="), this.enabled);
    }
}
