/*
 * Forwards touch events to static MapFragment handlers with the MapBinding captured at
 * construction, and returns the handler's boolean as this listener's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.MapBinding;

public final class MapTouchListener implements View.OnTouchListener {
    public final int type;
    public final MapBinding binding;

    public MapTouchListener(final MapBinding binding, final int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Type 0 goes to onMapTouch, any other value to onPanelTouch; true tells Android the event
        // was consumed.
        switch (this.type) {
            default: {
                return MapFragment.onPanelTouch(this.binding, view, motionEvent);
            }
            case 0: {
                return MapFragment.onMapTouch(this.binding, view, motionEvent);
            }
        }
    }
}
