/*
 * Forwards each click, with the clicked view, to one of five static handlers on the markers
 * fragment, chosen by the kind given at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;

/**
 * Click listener for {@link CustomMarkersFragment}; {@code kind} selects which fragment handler
 * receives the click.
 */
public final class MarkersClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomMarkersFragment fragment;

    public MarkersClickListener(CustomMarkersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: CustomMarkersFragment.onCancelDeleteClicked(fragment, view); break;
            case 1: CustomMarkersFragment.onCancelFolderDeleteClicked(fragment, view); break;
            case 2: CustomMarkersFragment.onConfirmDeleteMarkerClicked(fragment, view); break;
            case 3: CustomMarkersFragment.onAddMarkerClicked(fragment, view); break;
            // Kind 4, every larger kind and any negative kind end here in the broadcast-pins
            // handler. Because of this default, a click with an unexpected kind still reaches a
            // handler.
            default: CustomMarkersFragment.onBroadcastPinsClicked(fragment, view); break;
        }
    }
}
