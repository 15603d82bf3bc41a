/*
 * Immutable controller action carrying the resume-navigation control's visibility flag; equality
 * and hashing depend on that flag only.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetResumeNavigationVisibility implements ControllerAction {
    public final boolean visible;

    public SetResumeNavigationVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, only this exact type passes, and null is rejected here as
        // well.
        if (!(obj instanceof SetResumeNavigationVisibility)) {
            return false;
        }
        return this.visible == ((SetResumeNavigationVisibility) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return "SetResumeNavigationVisibility(visible=" + this.visible + ")";
    }
}
