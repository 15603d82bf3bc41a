/*
 * Builds one binding type from two different layouts, each inflated by its own factory with no
 * attach step. inflate looks up eight children one after another, running each lookup only after
 * the previous one succeeds, so the first missing child ends the search with a
 * NullPointerException naming its id. inflateSearchByAddress does the same with an id array and a
 * loop. The constructor a factory calls, chosen by the static types of its arguments, fixes
 * variant 0 or 1, and the shared fields then hold different widget kinds per variant, so the
 * variant must be known before casting a field.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;

public final class MainListBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   public final Button primaryButton;

   public final View contentView;

   public final TextView titleView;

   public final TextView subtitleView;

   public final RecyclerView recyclerView;

   public final View toolbar;

   public final View secondaryButton;

   /**
    * Variant 0: title and subtitle arrive as Buttons, content as a LinearLayout and the toolbar as
    * a DefaultToolbar. A Button as the first parameter after the root is what sets this overload
    * apart.
    */
   public MainListBinding(ConstraintLayout rootLayout, Button primaryButton, LinearLayout contentView, Button titleView, Button subtitleView, RecyclerView recyclerView, DefaultToolbar toolbar, Button secondaryButton) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.primaryButton = primaryButton;
      this.contentView = contentView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.secondaryButton = secondaryButton;
   }

   /**
    * Variant 1: the first parameter after the root is a TextView. contentView receives a TextView,
    * toolbar an EditText and secondaryButton an ImageView.
    */
   public MainListBinding(ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, ImageView secondaryButton, TextView contentView, RecyclerView recyclerView, EditText toolbar, Button primaryButton) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.secondaryButton = secondaryButton;
      this.contentView = contentView;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.primaryButton = primaryButton;
   }

   /**
    * Inflates without attaching, and the parent only supplies layout params. There is no attach
    * flag here, so callers that need the view in parent must add it themselves.
    */
   public static MainListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131624052, parent, false);
      // Each lookup runs only if the previous one succeeded, and each else branch below names the
      // id of its own lookup. For example, with the first three views present and the fourth
      // absent, the search stops there and the message names the fourth id.
      Button primaryButton = (Button) ViewBindings.findChildViewById(view, 2131427550);
      if (primaryButton != null) {
         LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, 2131427636);
         if (contentView != null) {
            Button titleButton = (Button) ViewBindings.findChildViewById(view, 2131427772);
            if (titleButton != null) {
               Button subtitleButton = (Button) ViewBindings.findChildViewById(view, 2131428468);
               if (subtitleButton != null) {
                  TextView labelView = (TextView) ViewBindings.findChildViewById(view, 2131428791);
                  if (labelView != null) {
                     RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428794);
                     if (recyclerView != null) {
                        DefaultToolbar toolbar = (DefaultToolbar) ViewBindings.findChildViewById(view, 2131428805);
                        if (toolbar != null) {
                           Button secondaryButton = (Button) ViewBindings.findChildViewById(view, 2131429184);
                           if (secondaryButton != null) {
                              // The arguments follow the variant 0 parameter order, so the Buttons
                              // found third and fourth become titleView and subtitleView.
                              return new MainListBinding((ConstraintLayout)view, primaryButton, contentView, titleButton, subtitleButton, recyclerView, toolbar, secondaryButton);
                           }

                           StringBuilder message = new StringBuilder("Missing required view with ID: ");
                           message.append(view.getResources().getResourceName(2131429184));
                           throw new NullPointerException(message.toString());
                        } else {
                           StringBuilder message = new StringBuilder("Missing required view with ID: ");
                           message.append(view.getResources().getResourceName(2131428805));
                           throw new NullPointerException(message.toString());
                        }
                     } else {
                        StringBuilder message = new StringBuilder("Missing required view with ID: ");
                        message.append(view.getResources().getResourceName(2131428794));
                        throw new NullPointerException(message.toString());
                     }
                  } else {
                     StringBuilder message = new StringBuilder("Missing required view with ID: ");
                     message.append(view.getResources().getResourceName(2131428791));
                     throw new NullPointerException(message.toString());
                  }
               } else {
                  StringBuilder message = new StringBuilder("Missing required view with ID: ");
                  message.append(view.getResources().getResourceName(2131428468));
                  throw new NullPointerException(message.toString());
               }
            } else {
               StringBuilder message = new StringBuilder("Missing required view with ID: ");
               message.append(view.getResources().getResourceName(2131427772));
               throw new NullPointerException(message.toString());
            }
         } else {
            StringBuilder message = new StringBuilder("Missing required view with ID: ");
            message.append(view.getResources().getResourceName(2131427636));
            throw new NullPointerException(message.toString());
         }
      } else {
         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         message.append(view.getResources().getResourceName(2131427550));
         throw new NullPointerException(message.toString());
      }
   }

   /** Inflates the search-by-address layout as variant 1; throws, naming the view, when the layout lacks one of the views. */
   public static MainListBinding inflateSearchByAddress(LayoutInflater inflater, ViewGroup parent) {
      // The same attach rule as inflate applies: the parent only supplies layout params.
      View view = inflater.inflate(R.layout.fragment_search_by_address, parent, false);
      // Each id's position in this array ties it to a constructor argument below: index 0 becomes
      // titleView, 1 subtitleView, 2 secondaryButton, 3 contentView, 4 recyclerView, 5 toolbar and
      // 6 primaryButton. Reordering the ids means reordering the casts to match.
      int[] ids = {R.id.search_by_address_clear_all_recents_text, R.id.search_by_address_empty_text, R.id.search_by_address_recent_icon,
            R.id.search_by_address_recent_text, R.id.search_by_address_results_list, R.id.search_by_address_search_input, R.id.search_by_address_state_button};
      View[] views = new View[ids.length];
      // The loop stops at the first id with no view, so the message names the earliest missing id
      // in array order; a layout missing indexes 2 and 5 reports index 2.
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindings.findChildViewById(view, ids[i]);
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
         }
      }
      // The TextView cast on the second argument makes the compiler choose the variant 1
      // constructor.
      return new MainListBinding((ConstraintLayout) view, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (TextView) views[3],
            (RecyclerView) views[4], (EditText) views[5], (Button) views[6]);
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
