/*
 * Measures the delay from the tracker's startTimeMs until the window gains focus, stores it in
 * tracker.metrics.focusDelayMs, then unregisters itself.
 */
package app.gesture;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class FocusTimeListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final DeleteAudioFromNoteAction tracker;
    public final Activity activity;

    public FocusTimeListener(DeleteAudioFromNoteAction focusTimeListener, Activity activity) {
        this.tracker = focusTimeListener;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            long timeMs = System.currentTimeMillis() - this.tracker.startTimeMs;
            // A clock change could make the difference negative, so it is clamped to 0.
            if (timeMs <= 0) {
                timeMs = 0;
            }
            this.tracker.metrics.focusDelayMs = timeMs;
            // Removing itself means later focus gains are not measured; focus losses are ignored
            // entirely.
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
