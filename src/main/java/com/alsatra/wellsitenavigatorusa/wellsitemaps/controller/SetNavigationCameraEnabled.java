/*
 * Immutable controller action holding a navigation-camera enabled flag; equality and hash follow
 * that flag alone.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetNavigationCameraEnabled implements ControllerAction {
    public final boolean enabled;

    public SetNavigationCameraEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Returns false for null or any other type, because instanceof fails before the field
            // comparison.
            return (obj instanceof SetNavigationCameraEnabled) && this.enabled == ((SetNavigationCameraEnabled) obj).enabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // true gives 1231 and false gives 1237.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "SetNavigationCameraEnabled(enabled=" + this.enabled + ")";
    }
}
