/*
 * Immutable zoom-in action holding an integer step. Equality compares the step only, and the hash
 * is the step's own value, so ZoomIn(2) equals any other ZoomIn(2) and hashes to 2.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class ZoomIn implements ControllerAction {
    public final int step;

    public ZoomIn(int step) {
        this.step = step;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomIn)) {
            return false;
        }
        return this.step == ((ZoomIn) other).step;
    }

    public int hashCode() {
        return Integer.hashCode(this.step);
    }

    public String toString() {
        return "ZoomIn(step=" + this.step + ")";
    }
}
