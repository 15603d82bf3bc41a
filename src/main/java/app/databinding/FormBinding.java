package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * Holds two inputs and a submit button under a ConstraintLayout root; the caller supplies variant.
 */
public final class FormBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final WellsiteEditText firstInput;

   public final WellsiteEditText secondInput;

   public final Button submitButton;

   public FormBinding(ConstraintLayout rootLayout, WellsiteEditText firstInput, WellsiteEditText secondInput, Button submitButton, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.submitButton = submitButton;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
