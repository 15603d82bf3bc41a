/*
 * Immutable controller action holding one back-button visibility flag, with equality and hashing
 * based on that flag alone.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetBackButtonVisibility implements ControllerAction {
    public final boolean visible;

    public SetBackButtonVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null or a foreign type fails the instanceof check and gives false.
            return (obj instanceof SetBackButtonVisibility) && this.visible == ((SetBackButtonVisibility) obj).visible;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 1231 for true and 1237 for false, consistent with equals.
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        return A0.x_2.m(")", new StringBuilder("SetBackButtonVisibility(visible="), this.visible);
    }
}
