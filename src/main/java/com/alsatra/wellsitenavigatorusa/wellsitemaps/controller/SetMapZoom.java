/*
 * Immutable controller action carrying a zoom level as a double, with value equality based on
 * Double.compare.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetMapZoom implements ControllerAction {
    public final double zoom;

    public SetMapZoom(double zoom) {
        this.zoom = zoom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetMapZoom)) {
            return false;
        }
        // Double.compare treats two NaN zooms as equal but 0.0 and -0.0 as different, matching
        // Double.hashCode.
        return Double.compare(this.zoom, ((SetMapZoom) obj).zoom) == 0;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the two zeros hash differently, and every NaN hashes the same.
        return Double.hashCode(this.zoom);
    }

    @Override
    public final String toString() {
        return "SetMapZoom(zoom=" + this.zoom + ')';
    }
}
