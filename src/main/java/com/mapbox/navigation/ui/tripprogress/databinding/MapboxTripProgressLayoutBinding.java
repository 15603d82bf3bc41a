/*
 * Holds typed references to the views of the trip progress layout, so callers do not have to look
 * them up again. inflate adds the layout into a given parent and passes that parent to bind. bind
 * looks up each of the eight child views by resource ID and builds the binding only when all of
 * them are found; otherwise it throws, naming the first ID it could not find. The constructor only
 * stores what bind found, so every public field is non-null once an instance exists.
 */
package com.mapbox.navigation.ui.tripprogress.databinding;

import binding.BindingRoot;

import viewtools.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.navigation.ui.tripprogress.R;
import com.mapbox.navigation.ui.tripprogress.view.DistanceRemainingView;
import com.mapbox.navigation.ui.tripprogress.view.EstimatedArrivalTimeView;
import com.mapbox.navigation.ui.tripprogress.view.TimeRemainingView;

public final class MapboxTripProgressLayoutBinding implements BindingRoot {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView distanceRemainingIcon;

  @NonNull
  public final LinearLayoutCompat distanceRemainingLayout;

  @NonNull
  public final DistanceRemainingView distanceRemainingText;

  @NonNull
  public final LinearLayoutCompat estimatedArrivalTimeLayout;

  @NonNull
  public final ImageView estimatedTimeToArriveIcon;

  @NonNull
  public final EstimatedArrivalTimeView estimatedTimeToArriveText;

  @NonNull
  public final TimeRemainingView timeRemainingText;

  @NonNull
  public final ConstraintLayout tripProgressContainer;

  /**
   * Private, so instances come only through bind, which has already checked every argument for
   * null.
   */
  private MapboxTripProgressLayoutBinding(@NonNull View rootView,
      @NonNull ImageView distanceRemainingIcon, @NonNull LinearLayoutCompat distanceRemainingLayout,
      @NonNull DistanceRemainingView distanceRemainingText,
      @NonNull LinearLayoutCompat estimatedArrivalTimeLayout,
      @NonNull ImageView estimatedTimeToArriveIcon,
      @NonNull EstimatedArrivalTimeView estimatedTimeToArriveText,
      @NonNull TimeRemainingView timeRemainingText,
      @NonNull ConstraintLayout tripProgressContainer) {
    this.rootView = rootView;
    this.distanceRemainingIcon = distanceRemainingIcon;
    this.distanceRemainingLayout = distanceRemainingLayout;
    this.distanceRemainingText = distanceRemainingText;
    this.estimatedArrivalTimeLayout = estimatedArrivalTimeLayout;
    this.estimatedTimeToArriveIcon = estimatedTimeToArriveIcon;
    this.estimatedTimeToArriveText = estimatedTimeToArriveText;
    this.timeRemainingText = timeRemainingText;
    this.tripProgressContainer = tripProgressContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the parent passed in, not the layout's own top view.
    return rootView;
  }

  @NonNull
  public static MapboxTripProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, since Java callers can still pass null; it fails with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why the children are searched for under parent next.
    inflater.inflate(R.layout.mapbox_trip_progress_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MapboxTripProgressLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the error path, so reaching
    // the return means all eight views exist.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: the earliest one in
      // this sequence wins.
      id = R.id.distanceRemainingIcon;
      ImageView distanceRemainingIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingIcon == null) {
        break missingId;
      }

      id = R.id.distanceRemainingLayout;
      LinearLayoutCompat distanceRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingLayout == null) {
        break missingId;
      }

      id = R.id.distanceRemainingText;
      DistanceRemainingView distanceRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingText == null) {
        break missingId;
      }

      id = R.id.estimatedArrivalTimeLayout;
      LinearLayoutCompat estimatedArrivalTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedArrivalTimeLayout == null) {
        break missingId;
      }

      id = R.id.estimatedTimeToArriveIcon;
      ImageView estimatedTimeToArriveIcon = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeToArriveIcon == null) {
        break missingId;
      }

      id = R.id.estimatedTimeToArriveText;
      EstimatedArrivalTimeView estimatedTimeToArriveText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeToArriveText == null) {
        break missingId;
      }

      id = R.id.timeRemainingText;
      TimeRemainingView timeRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingText == null) {
        break missingId;
      }

      id = R.id.tripProgressContainer;
      ConstraintLayout tripProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressContainer == null) {
        break missingId;
      }

      return new MapboxTripProgressLayoutBinding(rootView, distanceRemainingIcon,
          distanceRemainingLayout, distanceRemainingText, estimatedArrivalTimeLayout,
          estimatedTimeToArriveIcon, estimatedTimeToArriveText, timeRemainingText,
          tripProgressContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
