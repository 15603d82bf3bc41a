/*
 * Immutable controller action holding a map-loading flag; instances are equal and hash alike
 * exactly when their flags match.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetMapLoading implements ControllerAction {
    public final boolean loading;

    public SetMapLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof check rejects null and other types before the cast, so the cast
            // cannot throw.
            return (obj instanceof SetMapLoading) && this.loading == ((SetMapLoading) obj).loading;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: loading=false gives 1237.
        return Boolean.hashCode(this.loading);
    }

    @Override
    public final String toString() {
        return "SetMapLoading(loading=" + this.loading + ")";
    }
}
