/*
 * Runnable that forwards to one of two static ScreenHelper methods on its target, chosen by kind:
 * 0 calls dispatchDelayed, and any other value calls dispatchQueued.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

public final class DelayedDispatchRunnable implements Runnable {
    public final int kind;
    public final ScreenHelper target;

    public DelayedDispatchRunnable(ScreenHelper screenHelper, int kind) {
        this.kind = kind;
        this.target = screenHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenHelper.dispatchDelayed(this.target);
                return;
            default:
                ScreenHelper.dispatchQueued(this.target);
                return;
        }
    }
}
