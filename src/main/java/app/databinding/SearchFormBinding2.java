/*
 * Holds a ConstraintLayout root with one WellsiteEditText, an action button and a DefaultToolbar
 * under a caller-chosen variant tag; getRoot returns the root. Nothing here looks views up, so the
 * caller supplies every reference.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class SearchFormBinding2 implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final WellsiteEditText editText;

   public final Button actionButton;

   public final DefaultToolbar toolbar;

   // The change password page's name for its input.
   public WellsiteEditText getAccountInput() {
      return this.editText;
   }

   /**
    * Stores the arguments as given, with no null check; getAccountInput reads back the editText
    * passed here.
    */
   public SearchFormBinding2(ConstraintLayout rootLayout, WellsiteEditText editText, Button actionButton, DefaultToolbar toolbar, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.editText = editText;
      this.actionButton = actionButton;
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
