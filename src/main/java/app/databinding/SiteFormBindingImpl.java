/*
 * Binds the site form: mapBindings fills a 17-slot array keyed through VIEW_IDS, seven slots
 * become SiteFormBinding's fields, and the rest are only type-checked. The constructor then clears
 * slot 0's tag, tags the root, sets the dirty flag and requests a rebind; executeBindings only
 * clears the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class SiteFormBindingImpl extends SiteFormBinding {
  public long mDirtyFlags = -1L;

  /**
   * Slots 1 to 16 each have one id; slot 0 has none here and is cleared as a ConstraintLayout
   * below.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(2131428198, 1);
    VIEW_IDS.put(2131428195, 2);
    VIEW_IDS.put(2131428189, 3);
    VIEW_IDS.put(2131428201, 4);
    VIEW_IDS.put(2131428200, 5);
    VIEW_IDS.put(2131428193, 6);
    VIEW_IDS.put(2131429140, 7);
    VIEW_IDS.put(2131428202, 8);
    VIEW_IDS.put(2131428194, 9);
    VIEW_IDS.put(2131428191, 10);
    VIEW_IDS.put(2131428197, 11);
    VIEW_IDS.put(2131428196, 12);
    VIEW_IDS.put(2131428192, 13);
    VIEW_IDS.put(2131428190, 14);
    VIEW_IDS.put(2131428199, 15);
    VIEW_IDS.put(2131428188, 16);
  }

  public SiteFormBindingImpl(View rootView) {
    this(rootView, mapBindings(null, rootView, 17, null, VIEW_IDS));
  }
  private SiteFormBindingImpl(View rootView, Object[] bindings) {
    // Slots 10 and 11 give cityValue and stateValue, slots 13, 6 and 15 the three labels, and
    // slots 12 and 7 the reset and submit buttons.
    super(rootView, (WellsiteEditText) bindings[10], (TextView) bindings[13], (TextView) bindings[6], (Button) bindings[12], (WellsiteEditText) bindings[11], (TextView) bindings[15], (Button) bindings[7]
        );
    // The remaining views are only checked for their types.
    View bottomView = (View) bindings[16];
    View dividerView = (View) bindings[3];
    TextView footerLabel = (TextView) bindings[14];
    ConstraintLayout addressLayout = (ConstraintLayout) bindings[9];
    Guideline innerGuideline = (Guideline) bindings[2];
    Guideline outerGuideline = (Guideline) bindings[1];
    ConstraintLayout detailsLayout = (ConstraintLayout) bindings[5];
    TextView detailsLabel = (TextView) bindings[4];
    TextView notesLabel = (TextView) bindings[8];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(rootView);
    synchronized(this) {
      // Any nonzero value counts as pending for hasPendingBindings.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
