/*
 * Wraps an existing Window.Callback so touch events are handed to TouchTracker before the window
 * sees them, and forwards most other callbacks straight to the wrapped delegate. Touch, key and
 * menu-item dispatch catch exceptions, print them and return false, so a failure there does not
 * propagate out of the dispatch call. A few callbacks never reach the delegate: pointer-capture
 * changes and keyboard-shortcut requests are ignored, the SearchEvent search overload returns
 * false and the two-argument action-mode overload returns null.
 */
package app.gesture;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import tracking.TouchTracker;

public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * Receives every forwarded callback; only dispatchKeyEvent checks it for null first.
     */
    public final Window.Callback delegate;
    /**
     * When null, touch recording is skipped; the recording call itself is static and does not use
     * this instance.
     */
    public final TouchTracker touchTracker;

    public WindowCallbackWrapper(Window.Callback delegate, TouchTracker touchTracker) {
        this.delegate = delegate;
        this.touchTracker = touchTracker;
    }

    @Override public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Recording runs first in its own try block, so a recorder failure is printed and the
        // event still reaches the delegate; if the delegate throws, false is returned as if the
        // event were unconsumed.
        try {
            TouchTracker tracker = touchTracker;
            if (tracker != null) {
                TouchTracker.record(motionEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return delegate.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        try {
            if (keyEvent.getAction() == 1) {
                keyEvent.getKeyCode();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception printFailure) {
                printFailure.printStackTrace();
                return false;
            }
        }
        try {
            // A missing delegate yields false, so the key event counts as unhandled instead of
            // throwing.
            Window.Callback callback = delegate;
            if (callback != null) {
                return callback.dispatchKeyEvent(keyEvent);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    /**
     * Answers without consulting the delegate, unlike the single-argument overload above.
     */
    @Override public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * Callbacks like this one pass arguments and results through unchanged and let any exception
     * from the delegate propagate.
     */
    @Override public final void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override public final void onProvideKeyboardShortcuts(List list, Menu menu, int deviceId) {
    }

    @Override public final void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override public final boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override public final boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        // Exceptions from the delegate's handler are printed and reported as the item not being
        // handled.
        try {
            return delegate.onMenuItemSelected(featureId, menuItem);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override public final void onActionModeFinished(ActionMode actionMode) {
        delegate.onActionModeFinished(actionMode);
    }

    @Override public final void onActionModeStarted(ActionMode actionMode) {
        delegate.onActionModeStarted(actionMode);
    }

    /**
     * Returns false without forwarding, while the no-argument overload below defers to the
     * delegate.
     */
    @Override public final boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override public final boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override public final void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override public final void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override public final View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override public final void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }
}
