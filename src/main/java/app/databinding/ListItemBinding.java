/*
 * Holds a list row's root together with its list and detail sub-layouts, with layoutType recording
 * which layout the binding came from. inflate builds the row and checks that six child views
 * exist. It keeps only the two ConstraintLayouts and always returns layoutType 1. A missing view
 * ends in an exception that names its resource.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding shared by two layouts; {@code layoutType} tells them apart. */
public final class ListItemBinding implements ViewBinding {
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final ConstraintLayout listLayout;

  public final ConstraintLayout detailLayout;

  /**
   * layoutType is stored as given, and getRoot returns rootView whatever its value.
   */
  public ListItemBinding(ConstraintLayout rootView, ConstraintLayout listLayout,
      ConstraintLayout detailLayout, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.detailLayout = detailLayout;
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static ListItemBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(2131624255, null, false);
    int id;
    // A failed lookup breaks out with id set to that lookup, so the message names the first
    // missing view; for example, if the third check fails it reports the detail layout's id.
    missingId: {
      id = 2131427801;
      ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131427829;
      // These lookups only prove the view is there; the results are not kept in the binding.
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427865;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131427866;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428075;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131429261;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      return new ListItemBinding((ConstraintLayout) root, listLayout, detailLayout, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
