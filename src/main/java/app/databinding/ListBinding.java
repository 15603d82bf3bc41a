package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The two constructors differ only by argument order, which picks variant 0 or 1; both fill the
 * same fields.
 */
public final class ListBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final FrameLayout frameLayout;

   public final Button actionButton;

   public final RecyclerView recyclerView;

   /**
    * Variant 0 takes recyclerView before actionButton.
    */
   public ListBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, RecyclerView recyclerView, Button actionButton) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.frameLayout = frameLayout;
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
   }

   /**
    * Variant 1 takes actionButton before recyclerView; swapping the arguments selects the other
    * variant.
    */
   public ListBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, Button actionButton, RecyclerView recyclerView) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.frameLayout = frameLayout;
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
