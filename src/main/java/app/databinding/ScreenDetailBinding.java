/*
 * Keeps a static table from int keys to positions 3 to 27, and a dirty-flag word guarded by the
 * instance lock. executeBindings clears the word and hasPendingBindings reports whether it is
 * nonzero. The view and the FrameLayout go straight to the superclass constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class ScreenDetailBinding extends ItemBaseBinding {
   /**
    * Built once in the static block at class load and shared by every instance; it holds 25
    * entries.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdIndex.put(2131428710, 3);
      viewIdIndex.put(2131427548, 4);
      viewIdIndex.put(2131428811, 5);
      viewIdIndex.put(2131428809, 6);
      viewIdIndex.put(2131428838, 7);
      viewIdIndex.put(2131427961, 8);
      viewIdIndex.put(2131428208, 9);
      viewIdIndex.put(2131427629, 10);
      viewIdIndex.put(2131427630, 11);
      viewIdIndex.put(2131427631, 12);
      viewIdIndex.put(2131429290, 13);
      viewIdIndex.put(2131427917, 14);
      viewIdIndex.put(2131429409, 15);
      viewIdIndex.put(2131429410, 16);
      viewIdIndex.put(2131427915, 17);
      viewIdIndex.put(2131427530, 18);
      viewIdIndex.put(2131427698, 19);
      viewIdIndex.put(2131429178, 20);
      viewIdIndex.put(2131427863, 21);
      viewIdIndex.put(2131427531, 22);
      viewIdIndex.put(2131428486, 23);
      viewIdIndex.put(2131429177, 24);
      viewIdIndex.put(2131429210, 25);
      viewIdIndex.put(2131427727, 26);
      viewIdIndex.put(2131428715, 27);
   }

   @Override
   public final void executeBindings() {
      // Only clears the flags; no view is written. Both methods lock on this, so the 64-bit flag
      // word is read and reset whole.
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

   public ScreenDetailBinding(View view, FrameLayout layout) {
      super(view, layout);
   }
}
