/*
 * Binds the map fragment layout: mapBindings collects the tree's views into a 41-slot array keyed
 * through VIEW_IDS. The private constructor hands three slots to MapBaseBinding, binds each
 * included sub-layout through a static bind call, type-checks the remaining views and verifies the
 * children of two included layouts. It then clears view tags, tags the root and marks the binding
 * dirty before requesting a rebind. mDirtyFlags, guarded by the instance lock, is the only state:
 * executeBindings only resets it to zero, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar;

public final class MapFragmentBindingImpl extends MapBaseBinding {
  /**
   * Starts at -1, so the binding already counts as pending before the constructor sets it to 1.
   */
  public long mDirtyFlags = -1L;

  /**
   * Maps a view id to its slot in the bindings array; slots 5 to 40 are keyed here, and slots 0 to
   * 4 have no entry in this table.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(2131427645, 5);
    VIEW_IDS.put(2131427643, 6);
    VIEW_IDS.put(2131429225, 7);
    VIEW_IDS.put(2131428710, 8);
    VIEW_IDS.put(2131428811, 9);
    VIEW_IDS.put(2131428798, 10);
    VIEW_IDS.put(2131428792, 11);
    VIEW_IDS.put(2131428809, 12);
    VIEW_IDS.put(2131427548, 13);
    VIEW_IDS.put(2131428838, 14);
    VIEW_IDS.put(2131427961, 15);
    VIEW_IDS.put(2131428601, 16);
    VIEW_IDS.put(2131428208, 17);
    VIEW_IDS.put(2131428709, 18);
    VIEW_IDS.put(2131427629, 19);
    VIEW_IDS.put(2131427630, 20);
    VIEW_IDS.put(2131427631, 21);
    VIEW_IDS.put(2131428164, 22);
    VIEW_IDS.put(2131429228, 23);
    VIEW_IDS.put(2131429229, 24);
    VIEW_IDS.put(2131429227, 25);
    VIEW_IDS.put(2131429230, 26);
    VIEW_IDS.put(2131429231, 27);
    VIEW_IDS.put(2131429290, 28);
    VIEW_IDS.put(2131427917, 29);
    VIEW_IDS.put(2131429409, 30);
    VIEW_IDS.put(2131429410, 31);
    VIEW_IDS.put(2131427916, 32);
    VIEW_IDS.put(2131427915, 33);
    VIEW_IDS.put(2131429181, 34);
    VIEW_IDS.put(2131428486, 35);
    VIEW_IDS.put(2131429177, 36);
    VIEW_IDS.put(2131429210, 37);
    VIEW_IDS.put(2131427727, 38);
    VIEW_IDS.put(2131428806, 39);
    VIEW_IDS.put(2131428354, 40);
  }

  public MapFragmentBindingImpl(View rootView) {
    // 41 is the array size, one more than the highest slot, 40, in VIEW_IDS.
    this(rootView, mapBindings(null, rootView, 41, null, VIEW_IDS));
  }
  private MapFragmentBindingImpl(View rootView, Object[] bindings
  ) {
    // Slot 2 becomes dividerView and slot 4 toolbarLayout; mapContainer is passed as null, so this
    // binding never holds a map container.
    super(rootView, (View) bindings[2]
        , null
        , (RelativeLayout) bindings[4]
        );
    // Included layouts are bound and the other views checked for their types.
    Object headerView = bindings[13];
    // An included layout may be absent from the tree, so each one is bound only when its slot is
    // non-null.
    if (headerView != null) {
      RelativeBinding.bindHeader((View) headerView);
    }
    // These casts are kept only for their check: a slot holding a view of another type throws
    // ClassCastException during construction, while a null slot passes.
    ImageView firstImage = (ImageView) bindings[19];
    ImageView secondImage = (ImageView) bindings[20];
    ImageView thirdImage = (ImageView) bindings[21];
    Object controlsView = bindings[6];
    if (controlsView != null) {
      MapOverlayBinding.bindControls((View) controlsView);
    }
    Object topBarView = bindings[5];
    if (topBarView != null) {
      MapOverlayBinding.bindTopBar((View) topBarView);
    }
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[38];
    FloatingActionButton mainFab = (FloatingActionButton) bindings[33];
    FloatingActionButton secondaryFab = (FloatingActionButton) bindings[32];
    FloatingActionButton menuFab = (FloatingActionButton) bindings[29];
    Object searchBarView = bindings[15];
    if (searchBarView != null) {
      MapOverlayBinding.bindSearchBar((View) searchBarView);
    }
    LinearLayout buttonLayout = (LinearLayout) bindings[22];
    MapToolbar toolbar = (MapToolbar) bindings[17];
    AppCompatImageView overlayImage = (AppCompatImageView) bindings[40];
    AppCompatImageButton optionsButton = (AppCompatImageButton) bindings[35];
    Object panelView = bindings[16];
    // When present, the panel must contain three children, looked up in order, and is cast to
    // LinearLayout only once all three are found; id ends on the first missing child, which the
    // exception names.
    checkPanel: {
      if (panelView != null) {
        View panelRoot = (View) panelView;
        int id = 2131428006;
        if ((TextView) ViewBindings.findChildViewById(panelRoot, 2131428006) != null) {
          id = 2131428593;
          if ((ImageView) ViewBindings.findChildViewById(panelRoot, 2131428593) != null) {
            id = 2131428594;
            if ((TextView) ViewBindings.findChildViewById(panelRoot, 2131428594) != null) {
              LinearLayout panelLayout = (LinearLayout) panelRoot;
              break checkPanel;
            }
          }
        }
        String missingId = panelRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    FloatingActionButton toolbarFab = (FloatingActionButton) bindings[18];
    Object statusBarView = bindings[8];
    if (statusBarView != null) {
      RecordNavigationBinding.bindStatusBar((View) statusBarView);
    }
    Object detailsView = bindings[11];
    if (detailsView != null) {
      MapSheetBinding.bindDetails((View) detailsView);
    }
    Object actionsView = bindings[10];
    if (actionsView != null) {
      MapCardBinding.bindActions((View) actionsView);
    }
    FrameLayout overlayFrame = (FrameLayout) bindings[39];
    Object summaryView = bindings[12];
    if (summaryView != null) {
      RelativeBinding.bindSummary((View) summaryView);
    }
    Object infoView = bindings[9];
    if (infoView != null) {
      MapCardBinding.bindInfo((View) infoView);
    }
    Object legendView = bindings[14];
    if (legendView != null) {
      MapOverlayBinding.bindLegend((View) legendView);
    }
    AppCompatImageButton startButton = (AppCompatImageButton) bindings[36];
    AppCompatButton textButton = (AppCompatButton) bindings[34];
    AppCompatImageButton endButton = (AppCompatImageButton) bindings[37];
    Object progressView = bindings[7];
    checkProgress: {
      if (progressView != null) {
        View progressRoot = (View) progressView;
        // Here the ConstraintLayout cast comes before the child lookups, so a view of another type
        // fails with ClassCastException before any id is checked.
        ConstraintLayout progressLayout = (ConstraintLayout) progressRoot;
        int id = 2131428424;
        // Four children are checked in order; for example, if the ProgressBar is missing, id is
        // left at the second id and the message names it.
        if ((Button) ViewBindings.findChildViewById(progressRoot, 2131428424) != null) {
          id = 2131428696;
          if ((ProgressBar) ViewBindings.findChildViewById(progressRoot, 2131428696) != null) {
            id = 2131428697;
            if ((TextView) ViewBindings.findChildViewById(progressRoot, 2131428697) != null) {
              id = 2131429408;
              if ((Button) ViewBindings.findChildViewById(progressRoot, 2131429408) != null) {
                break checkProgress;
              }
            }
          }
        }
        String missingId = progressRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    TextView headerText = (TextView) bindings[25];
    TextView titleText = (TextView) bindings[23];
    TextView subtitleText = (TextView) bindings[24];
    TextView detailText = (TextView) bindings[26];
    TextView footerText = (TextView) bindings[27];
    FloatingActionButton extraFab = (FloatingActionButton) bindings[28];
    FloatingActionButton leftFab = (FloatingActionButton) bindings[30];
    FloatingActionButton rightFab = (FloatingActionButton) bindings[31];
    // The tags of slots 0 to 4 are cleared here, with slots 2 and 4 reached through their fields.
    this.dividerView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[1]).setTag(null);
    ((FrameLayout) bindings[3]).setTag(null);
    this.toolbarLayout.setTag(null);
    setRootTag(rootView);
    // The lock matches the one in executeBindings and hasPendingBindings, so a call on another
    // thread sees the dirty value set here.
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  /**
   * Sets no view values; running the bindings only marks the state clean.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
  /**
   * True from construction until executeBindings runs, since the constructor leaves the flag at 1.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
