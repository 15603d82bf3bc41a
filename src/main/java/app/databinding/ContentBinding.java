/*
 * Keeps a static table from int keys to positions 1 to 12, and a dirty-flag word guarded by the
 * instance lock. executeBindings clears the word and hasPendingBindings tests it, so pending work
 * is reported only until the next executeBindings. Every view argument goes straight to the
 * superclass constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class ContentBinding extends ButtonClickListener {
   /**
    * Filled once by the static block when the class loads, and shared by all instances.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131428034, 1);
      viewIdIndex.put(2131428035, 2);
      viewIdIndex.put(2131428995, 3);
      viewIdIndex.put(2131428996, 4);
      viewIdIndex.put(2131428033, 5);
      viewIdIndex.put(2131428032, 6);
      viewIdIndex.put(2131428019, 7);
      viewIdIndex.put(2131428028, 8);
      viewIdIndex.put(2131428031, 9);
      viewIdIndex.put(2131428418, 10);
      viewIdIndex.put(2131428172, 11);
      viewIdIndex.put(2131428173, 12);
   }

   @Override
   public final void executeBindings() {
      // Only resets the flags; it writes no value to any view. Locking on this, as
      // hasPendingBindings does, keeps the 64-bit read and write whole and visible across threads.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public ContentBinding(View view, TextView titleText, RecyclerView recyclerView, WellsiteEditText editText, SearchPanelBinding searchPanel, TitleBinding titleBinding, LinearLayout layout, TextView textView, Button button, ImageView imageView) {
      super(view, titleText, recyclerView, editText, searchPanel, titleBinding, layout, textView, button, imageView);
   }
}
