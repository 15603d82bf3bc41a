/*
 * Holds typed references to the road name label and shield icon views of the road name label
 * layout. bind finds both children by ID under the given root and throws NullPointerException
 * naming the first missing one. inflate adds the layout to a parent and binds against that parent.
 */
package com.mapbox.navigation.ui.maps.databinding;

import binding.BindingRoot;

import views.ViewHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mapbox.navigation.ui.maps.R;

public final class MapboxRoadNameLabelLayoutBinding implements BindingRoot {
    @NonNull
    public final AppCompatTextView roadNameLabel;
    @NonNull
    public final AppCompatImageView roadNameShieldIcon;
    @NonNull
    private final View rootView;

    private MapboxRoadNameLabelLayoutBinding(@NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = view;
        this.roadNameLabel = appCompatTextView;
        this.roadNameShieldIcon = appCompatImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MapboxRoadNameLabelLayoutBinding bind(@NonNull View view) {
        String str;
        // Lookups run label first, then shield icon; i is overwritten before each lookup so the
        // message below reports the ID that failed.
        int i = R.id.roadNameLabel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewHelpers.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.roadNameShieldIcon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewHelpers.findChildViewById(view, i);
            if (appCompatImageView != null) {
                return new MapboxRoadNameLabelLayoutBinding(view, appCompatTextView, appCompatImageView);
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static MapboxRoadNameLabelLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // inflate with a non-null root attaches the inflated views to viewGroup, which is why bind
        // runs on the parent rather than on a returned view.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.mapbox_road_name_label_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
