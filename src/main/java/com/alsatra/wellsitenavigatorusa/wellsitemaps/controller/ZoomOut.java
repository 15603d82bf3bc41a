/*
 * Immutable zoom-out action holding an integer step. Equality compares the step only, and the hash
 * is the step's own value, so ZoomOut(3) equals any other ZoomOut(3) and hashes to 3.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class ZoomOut implements ControllerAction {
    public final int step;

    public ZoomOut(int step) {
        this.step = step;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomOut)) {
            return false;
        }
        return this.step == ((ZoomOut) other).step;
    }

    public int hashCode() {
        return Integer.hashCode(this.step);
    }

    public String toString() {
        return "ZoomOut(step=" + this.step + ")";
    }
}
