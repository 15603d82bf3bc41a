/*
 * Binds a search result row: a ConstraintLayout root holding a swipeable group (title,
 * description, distance, pin, go-to and delete controls) and a plain group with its own title,
 * description and distance. bind looks up eleven ids from one array in order and throws on the
 * first that is missing. It then casts each found view to its field's type and hands the views to
 * the private constructor. inflate creates the row unattached and optionally adds it to parent
 * before binding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of res/layout/search_result_item.xml: a result row with a swipeable part (pin, go
 * to, delete) and a plain part; the adapter shows one of them.
 */
public final class SearchResultItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout clSwipe;

    public final TextView titleTextSwipeable;

    public final TextView descriptionTextSwipeable;

    public final TextView txtDistance;

    public final ImageView btnPin;

    /**
     * btnGoTo and btnDelete are typed as plain View, so bind applies no cast to them.
     */
    public final View btnGoTo;

    public final View btnDelete;

    public final ConstraintLayout clNotSwipe;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView tvDistanceNotSwipeable;

    private SearchResultItemBinding(ConstraintLayout rootView, ConstraintLayout clSwipe,
            TextView titleTextSwipeable, TextView descriptionTextSwipeable, TextView txtDistance,
            ImageView btnPin, View btnGoTo, View btnDelete, ConstraintLayout clNotSwipe,
            TextView titleText, TextView descriptionText, TextView tvDistanceNotSwipeable) {
        this.rootView = rootView;
        this.clSwipe = clSwipe;
        this.titleTextSwipeable = titleTextSwipeable;
        this.descriptionTextSwipeable = descriptionTextSwipeable;
        this.txtDistance = txtDistance;
        this.btnPin = btnPin;
        this.btnGoTo = btnGoTo;
        this.btnDelete = btnDelete;
        this.clNotSwipe = clNotSwipe;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.tvDistanceNotSwipeable = tvDistanceNotSwipeable;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the row as the returned view, so the row still gets the parent's layout
        // params while bind receives the row itself rather than parent.
        View root = inflater.inflate(R.layout.search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchResultItemBinding bind(View rootView) {
        // The array order must match the casts and constructor below: index 0 is the swipe
        // container, 4 the pin image, 7 the plain container. Reordering ids without the casts
        // gives ClassCastException or swapped fields.
        int[] ids = {R.id.cl_swipe, R.id.title_text_swipeable, R.id.description_text_swipeable,
                R.id.txt_distance, R.id.btn_pin, R.id.btn_go_to, R.id.btn_delete, R.id.cl_not_swipe,
                R.id.title_text, R.id.description_text, R.id.tv_distance_not_swipeable};
        View[] views = new View[ids.length];
        // Stops at the first null and names that id; if btn_pin is missing, i is 4 and the views
        // at indices 5 to 10 are never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // These casts throw ClassCastException when a found view has another type than expected, a
        // case the null check above does not catch.
        return new SearchResultItemBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
                (TextView) views[1], (TextView) views[2], (TextView) views[3], (ImageView) views[4],
                views[5], views[6], (ConstraintLayout) views[7], (TextView) views[8],
                (TextView) views[9], (TextView) views[10]);
    }
}
