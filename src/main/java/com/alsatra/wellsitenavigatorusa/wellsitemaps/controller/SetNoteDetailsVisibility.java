/*
 * Controller action with no fields: all instances are equal, the hash is always
 * Boolean.hashCode(false), 1237, and the text always shows visible=false.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetNoteDetailsVisibility implements ControllerAction {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SetNoteDetailsVisibility) ? false : true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "SetNoteDetailsVisibility(visible=false)";
    }
}
