/*
 * Concrete form binding that forwards its twenty-one views straight to SearchFormBinding and
 * tracks a dirty flag under the instance lock. Its constructor takes the views ready-made rather
 * than looking them up, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class SearchFormBindingImpl extends SearchFormBinding {
  /**
   * Left at its default of 0 and not set by the constructor, so hasPendingBindings reports false
   * from the start.
   */
  public long mDirtyFlags;


  /**
   * Keys twenty-four view ids to slots 1 to 24, one slot per id with no repeats.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(2131428407, 1);
    VIEW_IDS.put(2131428403, 2);
    VIEW_IDS.put(2131428404, 3);
    VIEW_IDS.put(2131428409, 4);
    VIEW_IDS.put(2131428405, 5);
    VIEW_IDS.put(2131428408, 6);
    VIEW_IDS.put(2131428406, 7);
    VIEW_IDS.put(2131428397, 8);
    VIEW_IDS.put(2131428010, 9);
    VIEW_IDS.put(2131428411, 10);
    VIEW_IDS.put(2131429358, 11);
    VIEW_IDS.put(2131428398, 12);
    VIEW_IDS.put(2131428039, 13);
    VIEW_IDS.put(2131428412, 14);
    VIEW_IDS.put(2131429395, 15);
    VIEW_IDS.put(2131428399, 16);
    VIEW_IDS.put(2131428170, 17);
    VIEW_IDS.put(2131428410, 18);
    VIEW_IDS.put(2131428383, 19);
    VIEW_IDS.put(2131428401, 20);
    VIEW_IDS.put(2131428400, 21);
    VIEW_IDS.put(2131428384, 22);
    VIEW_IDS.put(2131428402, 23);
    VIEW_IDS.put(2131428839, 24);
  }


  /**
   * Argument order must match the parent constructor's, since several neighbouring parameters
   * share a type.
   */
  public SearchFormBindingImpl(View rootView, TextView siteSearchHint, TextView locSearchDesc, TextView locSearchAddress, WellsiteEditText addressInput, Button addressSearchButton, WellsiteEditText cityInput, WellsiteEditText stateInput, WellsiteEditText zipInput, WellsiteEditText contactName, WellsiteEditText contactValue, WellsiteEditText notesValue, WellsiteEditText commentValue, Button clearButton, Button cancelButton, SwitchCompat presetValue, Button submitButton, WellsiteEditText siteNameInput, WellsiteEditText phoneValue, Button searchAddressButton, TextView searchSubTitle, TextView addressSearchHint) {
    super(rootView, siteSearchHint, locSearchDesc, locSearchAddress, addressInput, addressSearchButton, cityInput, stateInput, zipInput, contactName, contactValue, notesValue, commentValue, clearButton, cancelButton, presetValue, submitButton, siteNameInput, phoneValue, searchAddressButton, searchSubTitle, addressSearchHint);
  }
  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that executeBindings writes under, so the 64-bit flag is never
    // seen half-written.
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
