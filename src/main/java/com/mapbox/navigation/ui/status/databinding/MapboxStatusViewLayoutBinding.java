/*
 * Holds typed references to the container, icon, message text and progress bar of the status view
 * layout. inflate adds the layout to a given parent and hands that parent to bind. bind finds the
 * four children by id in order and builds the binding, or throws a NullPointerException naming the
 * first id it could not find. getRoot returns the view bind was given.
 */
package com.mapbox.navigation.ui.status.databinding;

import F1.BindingRoot;

import X.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.navigation.ui.status.R;

public final class MapboxStatusViewLayoutBinding implements BindingRoot {
  /**
   * After inflate this is the caller's parent rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  private MapboxStatusViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView messageText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time, since the annotation does not prevent a null argument from being
    // passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes LayoutInflater attach the children to parent, which bind then
    // searches.
    inflater.inflate(R.layout.mapbox_status_view_layout, parent);
    return MapboxStatusViewLayoutBinding.bind(parent);
  }

  @NonNull
  public static MapboxStatusViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    // When several views are absent, the first failing step wins. For example, if iconImage and
    // progressBar are both missing, the break at iconImage fires first, so the message names
    // iconImage.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view, so no field of the binding is null.
      return new MapboxStatusViewLayoutBinding(rootView, container, iconImage, messageText,
          progressBar);
    }
    // id holds the id of the failed lookup because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
