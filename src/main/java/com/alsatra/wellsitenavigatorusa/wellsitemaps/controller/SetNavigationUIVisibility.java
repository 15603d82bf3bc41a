/*
 * Immutable controller action holding a navigation UI visibility flag, compared and hashed by that
 * single flag.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetNavigationUIVisibility implements ControllerAction {
    public final boolean visible;

    public SetNavigationUIVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof check rules out null and other classes before the flag comparison.
            return (obj instanceof SetNavigationUIVisibility) && this.visible == ((SetNavigationUIVisibility) obj).visible;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: two instances built with true both hash to 1231.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetNavigationUIVisibility(visible=" + this.visible + ")";
    }
}
