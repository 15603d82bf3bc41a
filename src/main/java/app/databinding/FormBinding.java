/*
 * Inflates a layout with two WellsiteEditText inputs and a submit button, looks each child up by
 * id, and wraps them in a binding whose getRoot returns the ConstraintLayout root. The lookups run
 * in a fixed order and stop at the first miss, so a returned binding always holds three non-null
 * views. The sign-up accessors return the same two inputs under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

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

   // The signup names page's names for the two inputs.
   public WellsiteEditText getSignUpFirstNameInput() {
      return this.firstInput;
   }

   public WellsiteEditText getSignUpLastNameInput() {
      return this.secondInput;
   }

   /**
    * Inflates with no parent and attaches nothing, so the root gets no layout params from a
    * parent.
    */
   public static FormBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates the two-input form (variant 0); a required view that is absent throws
    * NullPointerException naming its id.
    */
   public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets the inflater use parent only for layout params, and
      // attaching, if asked, is done by addView. When attachToParent is true, parent must not be
      // null.
      View root = inflater.inflate(R.layout.form, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      int id;
      // Each break leaves id set to the view that was not found, and the message after the block
      // is built from it.
      missingId: {
         id = R.id.first_input;
         WellsiteEditText firstInput = ViewBindings.findChildViewById(root, id);
         if (firstInput == null) {
            break missingId;
         }
         id = R.id.second_input;
         WellsiteEditText secondInput = ViewBindings.findChildViewById(root, id);
         if (secondInput == null) {
            break missingId;
         }
         id = R.id.submit_button;
         Button submitButton = ViewBindings.findChildViewById(root, id);
         if (submitButton == null) {
            break missingId;
         }
         return new FormBinding((ConstraintLayout) root, firstInput, secondInput, submitButton, 0);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
