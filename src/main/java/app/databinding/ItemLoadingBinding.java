/*
 * Wraps an already inflated view. bind finds a TextView and an ImageView under it, fails on the
 * first one that is absent, and stores both with the root as a variant 2 binding. getRoot casts
 * the stored root according to the variant, so the root's cast type follows the variant number.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemLoadingBinding implements ViewBinding {
   // Selects which root layout type getRoot() casts to.
   public final int variant;

   public final ViewGroup rootGroup;

   public final View titleView;

   public final View iconView;

   public ItemLoadingBinding(ViewGroup rootGroup, View titleView, View iconView, int variant) {
      this.variant = variant;
      this.rootGroup = rootGroup;
      this.titleView = titleView;
      this.iconView = iconView;
   }

   /**
    * The title is looked up before the icon, so when both are absent the message names the title's
    * id. The root is cast to LinearLayout only after both children are found.
    */
   public static ItemLoadingBinding bind(View view) {
      TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131427632);
      if (titleView != null) {
         ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131427837);
         if (iconView != null) {
            return new ItemLoadingBinding((LinearLayout)view, titleView, iconView, 2);
         }

         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         message.append(view.getResources().getResourceName(2131427837));
         throw new NullPointerException(message.toString());
      } else {
         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         message.append(view.getResources().getResourceName(2131427632));
         throw new NullPointerException(message.toString());
      }
   }

   @Override
   public final View getRoot() {
      // Bindings made by bind carry variant 2 and take the default branch.
      switch (this.variant) {
         case 0:
            return (ConstraintLayout)this.rootGroup;
         case 1:
            return (ConstraintLayout)this.rootGroup;
         default:
            return (LinearLayout)this.rootGroup;
      }
   }
}
