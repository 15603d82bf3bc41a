/*
 * Holds the root ConstraintLayout and the ComposeView inside it, with a caller-chosen variant tag;
 * getRoot hands back that root, so the binding only keeps references.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final ComposeView composeView;

   /**
    * Stores the arguments as given; no view lookup or null check happens here.
    */
   public ComposeHostBinding(ConstraintLayout rootLayout, ComposeView composeView, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.composeView = composeView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
