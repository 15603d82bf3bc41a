/*
 * Binds a map screen layout through the BaseScreenBinding superclass. The constructor asks
 * mapBindings for 23 entries using the id-to-index table, passes two of them to the superclass,
 * and checks included sub-layouts through RecordNavigationBinding and RelativeBinding. dirtyFlags
 * starts at -1, and the constructor sets it to 1 and calls requestRebind. executeBindings clears
 * it without updating any view, so after that call hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar;

public final class MapScreenBinding extends BaseScreenBinding {
    /**
     * Keys are view IDs and values are the array index each view gets. Indices 0 to 4 and 6 to 8
     * are absent from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit is set and hasPendingBindings returns true until executeBindings
     * runs.
     */
    public long dirtyFlags = -1L;

    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds.put(2131428710, 5);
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
        sViewsWithIds.put(2131428014, 21);
        sViewsWithIds.put(2131428354, 22);
    }

    @Override
    public final void executeBindings() {
        // Locks on this, like hasPendingBindings and the constructor, so the flag is read and
        // written under one monitor.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public MapScreenBinding(View view) {
        // 23 is the length of the array the private constructor indexes, from 0 to 22.
        this(view, mapBindings(null, view, 23, null, sViewsWithIds));
    }

    private MapScreenBinding(View view, Object[] objects) {
        // Slot 2 is passed as the LinearLayout and slot 3 as the FrameLayout; the other three
        // superclass views are null.
        super(view, (LinearLayout) objects[2], null, null, (FrameLayout) objects[3], null);
        ImageView btnArrowDown = (ImageView) objects[11];
        ImageView btnArrowLeft = (ImageView) objects[12];
        ImageView btnArrowRight = (ImageView) objects[13];
        CoordinatorLayout coordinator = (CoordinatorLayout) objects[19];
        FloatingActionButton fabDashboard = (FloatingActionButton) objects[18];
        FloatingActionButton fabGPS = (FloatingActionButton) objects[15];
        Guideline guideline = (Guideline) objects[21];
        MapToolbar mapToolbar = (MapToolbar) objects[9];
        AppCompatImageView markerNewWell = (AppCompatImageView) objects[22];
        FloatingActionButton recenterButton = (FloatingActionButton) objects[10];
        Object imageRowView = objects[5];
        // Included layouts may be absent, so each one is bound only when its slot is non-null.
        // Binding throws NullPointerException if that included layout lacks a required child.
        if (imageRowView != null) {
            RecordNavigationBinding.bindImageRow((View) imageRowView);
        }
        FrameLayout recordInput = (FrameLayout) objects[20];
        FloatingActionButton redoButton = (FloatingActionButton) objects[14];
        FloatingActionButton undoButton = (FloatingActionButton) objects[16];
        FloatingActionButton zoomIn = (FloatingActionButton) objects[17];
        // layoutButton and layoutBottom are superclass fields, already set by the super call above
        // from slots 2 and 3.
        layoutButton.setTag(null);
        layoutBottom.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        ((RelativeLayout) objects[1]).setTag(null);
        Object statusBarView = objects[4];
        if (statusBarView != null) {
            RecordNavigationBinding.bindStatusBar((View) statusBarView);
        }
        Object headerView = objects[6];
        if (headerView != null) {
            RelativeBinding.bindHeader((View) headerView);
        }
        Object progressView = objects[7];
        if (progressView != null) {
            RecordNavigationBinding.bindProgressLayout((View) progressView);
        }
        Object footerView = objects[8];
        if (footerView != null) {
            RelativeBinding.bindFooter((View) footerView);
        }
        // setRootTag runs after every slot is read. dirtyFlags is set to 1 under the lock before
        // requestRebind, so the request sees pending work.
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
