/*
 * One-shot pre-draw listener that, before the next frame, compares an ExpandableBehavior's state
 * field with an expected state. On a match, it calls the behavior's v method with the expandable
 * view, the anchor view, a value read from the floating action button and false.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.widget.ExpandableWidget;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expectedState;
    public final ExpandableWidget expandableView;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View view, int i, ExpandableWidget expandableView) {
        this.behavior = behavior;
        this.anchorView = view;
        this.expectedState = i;
        this.expandableView = expandableView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View anchorView = this.anchorView;
        // Removing itself first makes this run only once.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.a == this.expectedState) {
            ExpandableWidget expandableView = this.expandableView;
            // expandableView must be a FloatingActionButton, or the cast throws.
            behavior.v((View) expandableView, anchorView, ((FloatingActionButton) expandableView).o.b, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
