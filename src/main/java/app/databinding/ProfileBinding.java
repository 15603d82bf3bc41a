/*
 * Holds one binding type for three layouts: a latitude and longitude search page (variant 0), a
 * layer row (variant 1) and a row with two image buttons (variant 2). Generic fields keep the
 * views, and which widget sits in each field depends on the variant; the named accessors cast
 * those fields back to the types stored by variants 0 and 1. inflate produces variant 0 from a
 * layout resource and bind produces variant 2 from an existing view. Both stop at the first
 * missing child with a NullPointerException naming its id.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public final class ProfileBinding implements ViewBinding {
   // Identifies which layout this binding instance was created for.
   public final int variant;

   public final ConstraintLayout rootLayout;

   /**
    * In variant 0 this is the recents link, in variant 1 the layer description, and in variant 2
    * the first TextView that bind finds.
    */
   public final TextView titleView;

   public final TextView subtitleView;

   /**
    * The widget kind varies: a RecyclerView in variant 0, a LottieAnimationView in variant 1, and
    * the root ConstraintLayout itself in variant 2.
    */
   public final View contentView;

   public final View primaryActionView;

   /**
    * A WellsiteEditText in variant 0, a TextView in variant 1 and an ImageButton in variant 2.
    */
   public final View secondaryView;

   public final View helpView;

   // The row's action button (variant 1: the layer update button; variant 2: the options button).
   public final View closeButton;

   // Variant 1: the layer download animation.
   public final View animationView;

   /**
    * Variant 1: a LottieAnimationView third and a Button sixth set this overload apart.
    * closeButton takes the Button and animationView takes the animation.
    */
   public ProfileBinding(ConstraintLayout rootLayout, TextView titleView, LottieAnimationView contentView, TextView subtitleView, TextView secondaryView, Button primaryActionView, TextView helpView) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.contentView = contentView;
      this.subtitleView = subtitleView;
      this.secondaryView = secondaryView;
      this.primaryActionView = primaryActionView;
      this.helpView = helpView;
      this.closeButton = primaryActionView;
      this.animationView = contentView;
   }

   /**
    * Variant 2: a ConstraintLayout as the second parameter selects this overload. closeButton and
    * animationView repeat primaryActionView and contentView.
    */
   public ProfileBinding(ConstraintLayout rootLayout, ConstraintLayout contentView, TextView titleView, TextView subtitleView, ImageButton primaryActionView, ImageButton secondaryView, TextView helpView) {
      this.variant = 2;
      this.rootLayout = rootLayout;
      this.contentView = contentView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.primaryActionView = primaryActionView;
      this.secondaryView = secondaryView;
      this.helpView = helpView;
      this.closeButton = primaryActionView;
      this.animationView = contentView;
   }

   /**
    * Variant 0: a RecyclerView as the fourth parameter selects this overload. The two
    * WellsiteEditTexts go into secondaryView and helpView.
    */
   public ProfileBinding(ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, RecyclerView contentView, Button primaryActionView, WellsiteEditText secondaryView, WellsiteEditText helpView) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.contentView = contentView;
      this.primaryActionView = primaryActionView;
      this.secondaryView = secondaryView;
      this.helpView = helpView;
      this.closeButton = primaryActionView;
      this.animationView = contentView;
   }

   // Variant 0, the search by latitude and longitude page: its names for the same views.
   public WellsiteEditText getLatitudeInput() {
      // This cast holds for variant 0, where secondaryView receives a WellsiteEditText; other
      // variants store a different widget here.
      return (WellsiteEditText) this.secondaryView;
   }

   public WellsiteEditText getLongitudeInput() {
      return (WellsiteEditText) this.helpView;
   }

   /**
    * Returns the same field as getLatitudeInput, without a cast.
    */
   public View getNextButton() {
      return this.secondaryView;
   }

   public Button getSearchButton() {
      return (Button) this.primaryActionView;
   }

   public RecyclerView getResultsList() {
      return (RecyclerView) this.contentView;
   }

   public TextView getRecentsLink() {
      return this.titleView;
   }

   // Variant 1, the layer row of the manage layers list: its names for the same views.
   public TextView getSettingsManageLayersNameTextview() {
      // These casts match what the variant 1 constructor stores: a TextView in secondaryView and
      // helpView, and a Button in primaryActionView.
      return (TextView) this.secondaryView;
   }

   public TextView getSettingsManageLayersDescriptionTextview() {
      return this.titleView;
   }

   public TextView getSettingsManageLayersVersionTextview() {
      return (TextView) this.helpView;
   }

   public TextView getSettingsManageLayersLastUpdateTextview() {
      return this.subtitleView;
   }

   public Button getSettingsManageLayersUpdateButton() {
      return (Button) this.primaryActionView;
   }

   /**
    * Inflates the search by latitude and longitude page (variant 0); a required view that is
    * absent throws NullPointerException naming its id.
    */
   public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params. Attaching is done by addView and needs a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.search_by_lat_long, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      int id;
      // Views are checked in the order recents link, subtitle, results, search button, latitude,
      // longitude. A break leaves id at the first one missing, and the message after the block
      // names it.
      missingId: {
         id = R.id.recents_link;
         TextView recentsLink = ViewBindings.findChildViewById(root, id);
         if (recentsLink == null) {
            break missingId;
         }
         id = R.id.subtitle_view;
         TextView subtitleView = ViewBindings.findChildViewById(root, id);
         if (subtitleView == null) {
            break missingId;
         }
         id = R.id.results_list;
         RecyclerView resultsList = ViewBindings.findChildViewById(root, id);
         if (resultsList == null) {
            break missingId;
         }
         id = R.id.search_button;
         Button searchButton = ViewBindings.findChildViewById(root, id);
         if (searchButton == null) {
            break missingId;
         }
         id = R.id.latitude_input;
         WellsiteEditText latitudeInput = ViewBindings.findChildViewById(root, id);
         if (latitudeInput == null) {
            break missingId;
         }
         id = R.id.longitude_input;
         WellsiteEditText longitudeInput = ViewBindings.findChildViewById(root, id);
         if (longitudeInput == null) {
            break missingId;
         }
         // The argument order matches the variant 0 constructor: recentsLink lands in titleView,
         // resultsList in contentView, searchButton in primaryActionView, and the two inputs in
         // secondaryView and helpView.
         return new ProfileBinding((ConstraintLayout) root, recentsLink, subtitleView, resultsList, searchButton, latitudeInput, longitudeInput);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Builds a variant 2 binding from an inflated view. The root is cast to ConstraintLayout before
    * any lookup, so a root of another type throws ClassCastException even if every child exists.
    */
   public static ProfileBinding bind(View view) {
      ConstraintLayout layout = (ConstraintLayout)view;
      // The six lookups are nested, and the first missing child reaches its own else branch. For
      // example, with the title and subtitle found but the third view absent, the message names
      // that third id and no later lookup runs.
      TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131428777);
      if (titleView != null) {
         TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, 2131428778);
         if (subtitleView != null) {
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131428779);
            if (iconView != null) {
               ImageButton primaryButton = (ImageButton) ViewBindings.findChildViewById(view, 2131428780);
               if (primaryButton != null) {
                  ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(view, 2131428781);
                  if (secondaryButton != null) {
                     TextView helpView = (TextView) ViewBindings.findChildViewById(view, 2131428782);
                     if (helpView != null) {
                        // The root goes in twice, as rootLayout and as contentView, and that
                        // ConstraintLayout second argument is what selects the variant 2
                        // constructor.
                        return new ProfileBinding(layout, layout, titleView, subtitleView, primaryButton, secondaryButton, helpView);
                     }

                     StringBuilder message = new StringBuilder("Missing required view with ID: ");
                     message.append(view.getResources().getResourceName(2131428782));
                     throw new NullPointerException(message.toString());
                  } else {
                     StringBuilder message = new StringBuilder("Missing required view with ID: ");
                     message.append(view.getResources().getResourceName(2131428781));
                     throw new NullPointerException(message.toString());
                  }
               } else {
                  StringBuilder message = new StringBuilder("Missing required view with ID: ");
                  message.append(view.getResources().getResourceName(2131428780));
                  throw new NullPointerException(message.toString());
               }
            } else {
               StringBuilder message = new StringBuilder("Missing required view with ID: ");
               message.append(view.getResources().getResourceName(2131428779));
               throw new NullPointerException(message.toString());
            }
         } else {
            StringBuilder message = new StringBuilder("Missing required view with ID: ");
            message.append(view.getResources().getResourceName(2131428778));
            throw new NullPointerException(message.toString());
         }
      } else {
         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         message.append(view.getResources().getResourceName(2131428777));
         throw new NullPointerException(message.toString());
      }
   }

   @Override
   public final View getRoot() {
      return (View)this.rootLayout;
   }
}
