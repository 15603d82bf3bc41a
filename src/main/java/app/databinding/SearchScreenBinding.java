/*
 * Another BaseScreenBinding subclass with an id-to-index table like MapScreenBinding's, but its
 * only constructor takes the six views directly and passes them to the superclass in the same
 * order. dirtyFlags starts at 0, so hasPendingBindings reports false until something sets it.
 * executeBindings clears the flag under the instance lock without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class SearchScreenBinding extends BaseScreenBinding {
    /**
     * Maps 19 view IDs to indices 4 through 22, so entries 0 to 3 have no ID here. Most keys match
     * MapScreenBinding's table at the same index; index 21 and indices 4 and 6 to 8 differ.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0, unlike MapScreenBinding's -1.
     */
    public long dirtyFlags;

    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds.put(2131427641, 4);
        sViewsWithIds.put(2131428710, 5);
        sViewsWithIds.put(2131428770, 6);
        sViewsWithIds.put(2131428358, 7);
        sViewsWithIds.put(2131428797, 8);
        sViewsWithIds.put(2131428208, 9);
        sViewsWithIds.put(2131428709, 10);
        sViewsWithIds.put(2131427629, 11);
        sViewsWithIds.put(2131427630, 12);
        sViewsWithIds.put(2131427631, 13);
        sViewsWithIds.put(2131429290, 14);
        sViewsWithIds.put(2131427917, 15);
        sViewsWithIds.put(2131429409, 16);
        sViewsWithIds.put(2131429410, 17);
        sViewsWithIds.put(2131427915, 18);
        sViewsWithIds.put(2131427727, 19);
        sViewsWithIds.put(2131428806, 20);
        sViewsWithIds.put(2131428808, 21);
        sViewsWithIds.put(2131428354, 22);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true exactly when any flag bit is set; only the read is done under the lock.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public SearchScreenBinding(View root, LinearLayout layoutButton,
            FrameLayout linearLayout, RelativeLayout relativeLayout,
            FrameLayout layoutBottom, FrameLayout includeStatusBar) {
        // Unlike MapScreenBinding, this constructor clears no tags and requests no rebind.
        super(root, layoutButton, linearLayout,
                relativeLayout, layoutBottom, includeStatusBar);
    }
}
