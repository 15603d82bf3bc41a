/*
 * Pairs a ConstraintLayout root with one TextView under a caller-chosen variant tag; getRoot
 * returns that root and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final TextView titleView;

   /**
    * Stores the arguments as given; null is not checked.
    */
   public TitleBinding(ConstraintLayout rootLayout, TextView titleView, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
