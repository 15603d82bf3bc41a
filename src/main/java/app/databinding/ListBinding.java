/*
 * Inflates a list layout, finds a frame, an action button and a RecyclerView by id, and stores
 * them with the ConstraintLayout root; getRoot returns that root. The two constructors differ only
 * in whether the RecyclerView or the Button comes third, and that order alone sets the variant, so
 * callers choose a variant by argument order. In both constructors the button is stored twice,
 * under actionButton and under button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

public final class ListBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final FrameLayout frameLayout;

   public final Button actionButton;

   public final RecyclerView recyclerView;

   // The same button as actionButton, under the name the sign-up states page reads.
   public final Button button;

   /**
    * Variant 0: the RecyclerView comes third and the Button fourth.
    */
   public ListBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, RecyclerView recyclerView, Button actionButton) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.frameLayout = frameLayout;
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
      this.button = actionButton;
   }

   /**
    * Variant 1: the Button comes third and the RecyclerView fourth; inflate's argument order
    * selects this constructor.
    */
   public ListBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, Button actionButton, RecyclerView recyclerView) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.frameLayout = frameLayout;
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
      this.button = actionButton;
   }

   /**
    * Variant 1 from layout list: the states list with its bottom button in a frame, as the sign-up
    * states page inflates it.
    */
   public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, if any, only supplies layout params here. Attaching is done by addView and
      // needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      int id;
      // Children are checked in the order frame, button, list. A break leaves id at the first one
      // missing, and the message is built from it after the block.
      missingId: {
         id = R.id.frame_layout;
         FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
         if (frameLayout == null) {
            break missingId;
         }
         id = R.id.action_button;
         Button actionButton = ViewBindings.findChildViewById(root, id);
         if (actionButton == null) {
            break missingId;
         }
         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
         if (recyclerView == null) {
            break missingId;
         }
         return new ListBinding((ConstraintLayout) root, frameLayout, actionButton, recyclerView);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
