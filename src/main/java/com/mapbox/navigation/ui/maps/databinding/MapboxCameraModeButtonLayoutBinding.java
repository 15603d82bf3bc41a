/*
 * Holds typed references to the button text, container and icon views of the camera mode button
 * layout. bind looks each child up by ID under a given root and fails fast if one is absent.
 * inflate first adds the layout to a parent and then binds against that parent, so the parent
 * becomes the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.navigation.ui.maps.R;

public final class MapboxCameraModeButtonLayoutBinding implements BindingRoot {
    @NonNull
    public final AppCompatTextView buttonText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    private final View rootView;

    private MapboxCameraModeButtonLayoutBinding(@NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = view;
        this.buttonText = appCompatTextView;
        this.container = constraintLayout;
        this.iconImage = appCompatImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MapboxCameraModeButtonLayoutBinding bind(@NonNull View view) {
        String str;
        // i always holds the ID most recently looked up, so if a lookup returns null the error
        // below names exactly that missing view.
        int i = R.id.buttonText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewHelpers.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewHelpers.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.iconImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewHelpers.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    return new MapboxCameraModeButtonLayoutBinding(view, appCompatTextView, constraintLayout, appCompatImageView);
                }
            }
        }
        // Reached only when a lookup returned null; a found view whose type does not match the
        // cast throws ClassCastException instead.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static MapboxCameraModeButtonLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The layout is attached to viewGroup, so the returned binding's root is the parent
        // itself, not the inflated layout's own top view; a null parent throws before anything is
        // inflated.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.mapbox_camera_mode_button_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
