/*
 * Holds typed references to the views of the speed info layout. The layout has two parallel sets
 * of views, suffixed Mutcd and Vienna, plus one shared legend text and one shared unit text.
 * inflate adds the layout to a given parent and passes that parent to bind. bind looks up all ten
 * children by id in a fixed order, then either builds the binding or throws naming the first id it
 * could not find, so a partial binding is never returned.
 */
package com.mapbox.navigation.ui.speedlimit.databinding;

import F1.BindingRoot;

import X.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.navigation.ui.speedlimit.R;

public final class MapboxSpeedInfoViewBinding implements BindingRoot {
  /**
   * The view given to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * The Mutcd and Vienna fields come in same-typed pairs: current speed text, posted speed layout,
   * posted speed text and outer info layout.
   */
  @NonNull
  public final AppCompatTextView currentSpeedMutcd;

  @NonNull
  public final AppCompatTextView currentSpeedVienna;

  @NonNull
  public final ConstraintLayout postedSpeedLayoutMutcd;

  @NonNull
  public final ConstraintLayout postedSpeedLayoutVienna;

  /**
   * postedSpeedLegend and postedSpeedUnit have no style suffix, and each is a single view.
   */
  @NonNull
  public final AppCompatTextView postedSpeedLegend;

  @NonNull
  public final AppCompatTextView postedSpeedMutcd;

  @NonNull
  public final AppCompatTextView postedSpeedUnit;

  @NonNull
  public final AppCompatTextView postedSpeedVienna;

  @NonNull
  public final ConstraintLayout speedInfoMutcdLayout;

  @NonNull
  public final ConstraintLayout speedInfoViennaLayout;

  /**
   * Private, so every instance comes from bind, which has already checked all ten references for
   * null.
   */
  private MapboxSpeedInfoViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView currentSpeedMutcd, @NonNull AppCompatTextView currentSpeedVienna,
      @NonNull ConstraintLayout postedSpeedLayoutMutcd,
      @NonNull ConstraintLayout postedSpeedLayoutVienna,
      @NonNull AppCompatTextView postedSpeedLegend, @NonNull AppCompatTextView postedSpeedMutcd,
      @NonNull AppCompatTextView postedSpeedUnit, @NonNull AppCompatTextView postedSpeedVienna,
      @NonNull ConstraintLayout speedInfoMutcdLayout,
      @NonNull ConstraintLayout speedInfoViennaLayout) {
    this.rootView = rootView;
    this.currentSpeedMutcd = currentSpeedMutcd;
    this.currentSpeedVienna = currentSpeedVienna;
    this.postedSpeedLayoutMutcd = postedSpeedLayoutMutcd;
    this.postedSpeedLayoutVienna = postedSpeedLayoutVienna;
    this.postedSpeedLegend = postedSpeedLegend;
    this.postedSpeedMutcd = postedSpeedMutcd;
    this.postedSpeedUnit = postedSpeedUnit;
    this.postedSpeedVienna = postedSpeedVienna;
    this.speedInfoMutcdLayout = speedInfoMutcdLayout;
    this.speedInfoViennaLayout = speedInfoViennaLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxSpeedInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this check makes such a
    // call fail here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the children to parent, so bind searches parent
    // itself and getRoot later returns parent.
    inflater.inflate(R.layout.mapbox_speed_info_view, parent);
    return MapboxSpeedInfoViewBinding.bind(parent);
  }

  @NonNull
  public static MapboxSpeedInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    // The order of these steps decides which id is reported when several views are absent. For
    // example, if postedSpeedUnit and speedInfoViennaLayout are both missing, the break at
    // postedSpeedUnit fires first and the message names it.
    missingId: {
      id = R.id.currentSpeedMutcd;
      AppCompatTextView currentSpeedMutcd = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedMutcd == null) {
        break missingId;
      }

      id = R.id.currentSpeedVienna;
      AppCompatTextView currentSpeedVienna = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedVienna == null) {
        break missingId;
      }

      id = R.id.postedSpeedLayoutMutcd;
      ConstraintLayout postedSpeedLayoutMutcd = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedLayoutMutcd == null) {
        break missingId;
      }

      id = R.id.postedSpeedLayoutVienna;
      ConstraintLayout postedSpeedLayoutVienna = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedLayoutVienna == null) {
        break missingId;
      }

      id = R.id.postedSpeedLegend;
      AppCompatTextView postedSpeedLegend = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedLegend == null) {
        break missingId;
      }

      id = R.id.postedSpeedMutcd;
      AppCompatTextView postedSpeedMutcd = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedMutcd == null) {
        break missingId;
      }

      id = R.id.postedSpeedUnit;
      AppCompatTextView postedSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedUnit == null) {
        break missingId;
      }

      id = R.id.postedSpeedVienna;
      AppCompatTextView postedSpeedVienna = ViewBindings.findChildViewById(rootView, id);
      if (postedSpeedVienna == null) {
        break missingId;
      }

      id = R.id.speedInfoMutcdLayout;
      ConstraintLayout speedInfoMutcdLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedInfoMutcdLayout == null) {
        break missingId;
      }

      id = R.id.speedInfoViennaLayout;
      ConstraintLayout speedInfoViennaLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedInfoViennaLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a non-null view.
      return new MapboxSpeedInfoViewBinding(rootView, currentSpeedMutcd, currentSpeedVienna,
          postedSpeedLayoutMutcd, postedSpeedLayoutVienna, postedSpeedLegend, postedSpeedMutcd,
          postedSpeedUnit, postedSpeedVienna, speedInfoMutcdLayout, speedInfoViennaLayout);
    }
    // getResourceName turns the numeric id held in id, the last one tried, into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
