/*
 * Holds typed references to the icon and text views of the extendable button layout. inflate adds
 * the layout to a given parent and hands that same parent to bind. bind looks up both children by
 * id and builds the binding, or throws naming the first id it could not find. getRoot then returns
 * whatever view bind was given.
 */
package com.mapbox.navigation.ui.resources.databinding;

import F1.BindingRoot;

import X.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mapbox.navigation.ui.resources.R;

public final class ExtendableButtonLayoutBinding implements BindingRoot {
  /**
   * Set to the view passed to bind; after inflate this is the caller's parent rather than a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final AppCompatTextView buttonText;

  private ExtendableButtonLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendableButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time, so this check makes a null parent
    // fail at once with the message "parent" instead of deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent, so bind searches
    // parent itself for the children.
    inflater.inflate(R.layout.extendable_button_layout, parent);
    return ExtendableButtonLayoutBinding.bind(parent);
  }

  @NonNull
  public static ExtendableButtonLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonIcon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new ExtendableButtonLayoutBinding(rootView, buttonIcon, buttonText);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
