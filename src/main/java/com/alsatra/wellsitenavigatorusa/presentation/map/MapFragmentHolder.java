/*
 * Holds a single MapFragment reference, set once at construction and never reassigned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

public final class MapFragmentHolder {
    public final MapFragment fragment;

    public MapFragmentHolder(final MapFragment fragment) {
        this.fragment = fragment;
    }
}
