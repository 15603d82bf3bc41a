/*
 * Immutable controller action carrying a single add-note visibility flag; two instances are equal
 * exactly when their flags match, and the hash follows that flag.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetAddNoteButtonVisibility implements ControllerAction {
    public final boolean visible;

    public SetAddNoteButtonVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof test also makes equals(null) false.
            return (obj instanceof SetAddNoteButtonVisibility) && this.visible == ((SetAddNoteButtonVisibility) obj).visible;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        // The prefix, the flag and ")" are passed to x_2.m, which supplies the text.
        return A0.x_2.m(")", new StringBuilder("SetAddNoteButtonVisibility(visible="), this.visible);
    }
}
