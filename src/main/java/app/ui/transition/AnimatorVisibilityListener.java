/*
 * Swaps visibility between two views around an animation, and visibleAtStart decides whether the
 * swap happens when the animation starts or when it ends.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorVisibilityListener extends AnimatorListenerAdapter {
    public final boolean visibleAtStart;
    public final View hiddenView;
    public final View shownView;

    public AnimatorVisibilityListener(boolean z, View view, View view2) {
        this.visibleAtStart = z;
        this.hiddenView = view;
        this.shownView = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Only when visibleAtStart is false: at the end, hiddenView becomes INVISIBLE (4) and
        // shownView becomes fully opaque and VISIBLE (0).
        if (!this.visibleAtStart) {
            this.hiddenView.setVisibility(4);
            this.shownView.setAlpha(1.0f);
            this.shownView.setVisibility(0);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Only when visibleAtStart is true: at the start, hiddenView becomes VISIBLE and shownView
        // becomes transparent and INVISIBLE.
        if (this.visibleAtStart) {
            this.hiddenView.setVisibility(0);
            this.shownView.setAlpha(0.0f);
            this.shownView.setVisibility(4);
        }
    }
}
