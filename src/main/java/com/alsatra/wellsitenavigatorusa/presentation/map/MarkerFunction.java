/*
 * Defers work on one map marker as a no-argument Kotlin function: the marker value, its
 * MarkerType, the fragment, a title and an Integer icon id are fixed at construction and handed on
 * when invoked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.common.MarkerType;

import kotlin.jvm.functions.Function0;

public final class MarkerFunction implements Function0 {
    public final int type;
    public final com.google.android.gms.maps.model.g marker;
    public final MarkerType markerType;
    public final MapFragment fragment;
    public final String title;
    public final Integer iconId;

    public MarkerFunction(final com.google.android.gms.maps.model.g marker, final MarkerType markerType, final MapFragment fragment, final String title, final Integer iconId, final int type) {
        this.type = type;
        this.marker = marker;
        this.markerType = markerType;
        this.fragment = fragment;
        this.title = title;
        this.iconId = iconId;
    }

    @Override
    public final Object invoke() {
        // Type 0 runs onMarkerPrimaryAction and any other value onMarkerSecondaryAction; both
        // receive identical arguments, and their result is returned unchanged.
        switch (this.type) {
            default: {
                final MapFragment fragment = this.fragment;
                return MapFragment.onMarkerSecondaryAction(this.marker, this.markerType, fragment, this.title, this.iconId);
            }
            case 0: {
                final MapFragment fragment2 = this.fragment;
                return MapFragment.onMarkerPrimaryAction(this.marker, this.markerType, fragment2, this.title, this.iconId);
            }
        }
    }
}
