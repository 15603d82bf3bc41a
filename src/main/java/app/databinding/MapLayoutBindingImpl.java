/*
 * Binds the map layout variant in the same way: mapBindings fills a 37-slot array using VIEW_IDS.
 * The constructor passes slot 2 as the divider and slot 3 as the map container to MapBaseBinding,
 * type-checks the other views and binds each included sub-layout that is present. Unlike the
 * fragment variant, toolbarLayout is null here and no child views are verified. mDirtyFlags, held
 * under the instance lock, is the only state, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar;

public final class MapLayoutBindingImpl extends MapBaseBinding {
  /**
   * Nonzero from the start, so hasPendingBindings is true until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  /**
   * Keys view ids to slot 5 and slots 13 to 36; slots 0 to 4 and 6 to 12 have no entry here.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(2131428710, 5);
    VIEW_IDS.put(2131428208, 13);
    VIEW_IDS.put(2131428709, 14);
    VIEW_IDS.put(2131427629, 15);
    VIEW_IDS.put(2131427630, 16);
    VIEW_IDS.put(2131427631, 17);
    VIEW_IDS.put(2131428164, 18);
    VIEW_IDS.put(2131429228, 19);
    VIEW_IDS.put(2131429229, 20);
    VIEW_IDS.put(2131429227, 21);
    VIEW_IDS.put(2131429230, 22);
    VIEW_IDS.put(2131429290, 23);
    VIEW_IDS.put(2131427917, 24);
    VIEW_IDS.put(2131429409, 25);
    VIEW_IDS.put(2131429410, 26);
    VIEW_IDS.put(2131427916, 27);
    VIEW_IDS.put(2131427915, 28);
    VIEW_IDS.put(2131429181, 29);
    VIEW_IDS.put(2131428486, 30);
    VIEW_IDS.put(2131429177, 31);
    VIEW_IDS.put(2131429210, 32);
    VIEW_IDS.put(2131427727, 33);
    VIEW_IDS.put(2131428806, 34);
    VIEW_IDS.put(2131428014, 35);
    VIEW_IDS.put(2131428354, 36);
  }

  public MapLayoutBindingImpl(View rootView) {
    // 37 is one past the highest slot, 36.
    this(rootView, mapBindings(null, rootView, 37, null, VIEW_IDS));
  }
  private MapLayoutBindingImpl(View rootView, Object[] bindings
  ) {
    // toolbarLayout is given null, so code using this binding cannot reach a toolbar layout
    // through it.
    super(rootView, (View) bindings[2]
        , (FrameLayout) bindings[3]
        , null
        );
    // Views that are only checked for their types.
    ImageView firstImage = (ImageView) bindings[15];
    // A null slot passes every cast here; only a view of the wrong type throws ClassCastException.
    ImageView secondImage = (ImageView) bindings[16];
    ImageView thirdImage = (ImageView) bindings[17];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[33];
    FloatingActionButton mainFab = (FloatingActionButton) bindings[28];
    FloatingActionButton secondaryFab = (FloatingActionButton) bindings[27];
    FloatingActionButton menuFab = (FloatingActionButton) bindings[24];
    Guideline guideline = (Guideline) bindings[35];
    LinearLayout buttonLayout = (LinearLayout) bindings[18];
    MapToolbar toolbar = (MapToolbar) bindings[13];
    AppCompatImageView overlayImage = (AppCompatImageView) bindings[36];
    AppCompatImageButton optionsButton = (AppCompatImageButton) bindings[30];
    FloatingActionButton toolbarFab = (FloatingActionButton) bindings[14];
    // The status bar sub-layout sits at slot 5, the one included layout that VIEW_IDS keys; the
    // others, at slots 4 and 6 to 12, are bound further down.
    Object statusBarView = bindings[5];
    if (statusBarView != null) {
      RecordNavigationBinding.bindStatusBar((View) statusBarView);
    }
    FrameLayout overlayFrame = (FrameLayout) bindings[34];
    AppCompatImageButton startButton = (AppCompatImageButton) bindings[31];
    AppCompatButton textButton = (AppCompatButton) bindings[29];
    AppCompatImageButton endButton = (AppCompatImageButton) bindings[32];
    TextView headerText = (TextView) bindings[21];
    TextView titleText = (TextView) bindings[19];
    TextView subtitleText = (TextView) bindings[20];
    TextView detailText = (TextView) bindings[22];
    FloatingActionButton extraFab = (FloatingActionButton) bindings[23];
    FloatingActionButton leftFab = (FloatingActionButton) bindings[25];
    FloatingActionButton rightFab = (FloatingActionButton) bindings[26];
    // Clears the tags on slots 0 to 3 before the included layouts are bound.
    this.dividerView.setTag(null);
    this.mapContainer.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[1]).setTag(null);
    // Each included layout is bound only when its slot holds a view; a layout without it leaves
    // the slot null and skips the call.
    Object topBarView = bindings[4];
    if (topBarView != null) {
      MapOverlayBinding.bindTopBar((View) topBarView);
    }
    Object infoView = bindings[6];
    if (infoView != null) {
      MapCardBinding.bindInfo((View) infoView);
    }
    Object actionsView = bindings[7];
    if (actionsView != null) {
      MapCardBinding.bindActions((View) actionsView);
    }
    Object detailsView = bindings[8];
    if (detailsView != null) {
      MapSheetBinding.bindDetails((View) detailsView);
    }
    Object summaryView = bindings[9];
    if (summaryView != null) {
      RelativeBinding.bindSummary((View) summaryView);
    }
    Object headerView = bindings[10];
    if (headerView != null) {
      RelativeBinding.bindHeader((View) headerView);
    }
    Object legendView = bindings[11];
    if (legendView != null) {
      MapOverlayBinding.bindLegend((View) legendView);
    }
    Object searchBarView = bindings[12];
    if (searchBarView != null) {
      MapOverlayBinding.bindSearchBar((View) searchBarView);
    }
    setRootTag(rootView);
    // Set under the same lock that executeBindings and hasPendingBindings take, so their reads and
    // writes of the flag do not interleave.
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  /**
   * Sets no view values; it only clears the flag.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
