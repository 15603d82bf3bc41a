/*
 * One binding class serves several panel layouts, with layoutType telling getRoot which root type
 * to cast to. Three constructors fill the same five view fields: the first takes layoutType
 * directly, and the others fix it at 3 and 1 and place their views into fields by position.
 * inflate builds the navigation tool layout and hands the tree to bind, which looks up five
 * children in order and builds a layoutType 1 binding or throws naming the first missing one. The
 * typed getters cast the generic fields back.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/** Binding shared by several layouts; {@code layoutType} tells which root view type is used. */
public final class SearchPanelBinding implements ViewBinding {
  public final int layoutType;

  public final ViewGroup rootView;

  public final View iconView;

  public final View primaryView;

  public final View labelView;

  public final View actionView;

  public final View extraView;

  public SearchPanelBinding(ViewGroup rootView, View iconView, View primaryView, View labelView,
      View actionView, FrameLayout extraView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.iconView = iconView;
    this.primaryView = primaryView;
    this.labelView = labelView;
    this.actionView = actionView;
    this.extraView = extraView;
  }

  /**
   * Fixes layoutType at 3, which getRoot handles through its default ConstraintLayout branch.
   */
  public SearchPanelBinding(ConstraintLayout rootView, ImageView iconView,
      ImageButton primaryView, ImageButton actionView, ImageButton extraView,
      TextView labelView) {
    this.layoutType = 3;
    this.rootView = rootView;
    this.iconView = iconView;
    this.primaryView = primaryView;
    this.actionView = actionView;
    this.extraView = extraView;
    this.labelView = labelView;
  }

  public SearchPanelBinding(ConstraintLayout rootView, ImageView iconView, TextView labelView,
      ImageView primaryView, LinearLayout extraView, Button actionView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.primaryView = primaryView;
    this.extraView = extraView;
    this.actionView = actionView;
  }

  /** The salary input of the jobs filter form (layoutType 0), held as iconView. */
  public final EditText getFilterSalaryInput() {
    // Throws ClassCastException when iconView is not an EditText, as with a binding from bind,
    // whose iconView is an ImageView.
    return (EditText) iconView;
  }

  /** The salary hint label of the jobs filter form (layoutType 0), held as labelView. */
  public final TextView getSalaryHintLabel() {
    return (TextView) labelView;
  }

  /** The view shown instead of primaryView on the navigation tool page (layoutType 1). */
  public final View getSecondaryView() {
    return iconView;
  }

  /** Inflates res/layout/fragment_settings_change_nav_tool.xml, bound with layoutType 1. */
  public static SearchPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without adding it; attachToParent then adds it by hand, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_settings_change_nav_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws, naming the view, when the layout lacks one of the views. */
  public static SearchPanelBinding bind(View rootView) {
    // id always holds the lookup in progress, so when a check fails the message names that view.
    // With all five present, the reset label becomes labelView, the save button actionView and the
    // in-app row extraView.
    int id = R.id.nav_tool_in_app_check;
    ImageView secondaryView = ViewBindings.findChildViewById(rootView, id);
    if (secondaryView != null) {
      id = R.id.nav_tool_reset;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView != null) {
        id = R.id.nav_tool_external_check;
        ImageView primaryView = ViewBindings.findChildViewById(rootView, id);
        if (primaryView != null) {
          id = R.id.nav_tool_in_app_row;
          LinearLayout inAppRow = ViewBindings.findChildViewById(rootView, id);
          if (inAppRow != null) {
            id = R.id.nav_tool_save;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton != null) {
              // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
              return new SearchPanelBinding((ConstraintLayout) rootView, secondaryView, resetView,
                  primaryView, inAppRow, saveButton);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Each case casts to the root type expected for that layoutType, so a mismatched pair throws
    // ClassCastException here; 0 expects a ScrollView and 2 a RelativeLayout.
    switch (layoutType) {
      case 0:
        return (ScrollView) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (RelativeLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
