package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Touch listener for a {@link CustomMarkerViewHolder} that passes the holder to its callback on
 * ACTION_DOWN and consumes every event.
 */
public final class TouchDownListener implements View.OnTouchListener {
    public final CustomMarkerViewHolder holder;

    public TouchDownListener(CustomMarkerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action mask 0 is MotionEvent.ACTION_DOWN, so the callback runs once per gesture.
        if (event.getActionMasked() == 0) {
            ((Function1) holder.getCallback()).invoke(holder);
        }
        // Returning true consumes every event, so the view's own click and long-click handling
        // never runs.
        return true;
    }
}
