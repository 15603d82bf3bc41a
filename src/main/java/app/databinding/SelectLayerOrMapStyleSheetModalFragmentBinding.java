/*
 * Binds the layer and map style sheet: a ConstraintLayout root, a layers list, three ImageView and
 * TextView fields for the styles, and one further view typed only as View. Both inflate overloads
 * build the tree and pass it to bind. bind performs eight id lookups in a fixed order and
 * constructs the binding only when every one succeeds. Any single missing child aborts with
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * breaks binding for the whole sheet.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout select_layer_or_map_style_sheet_modal_fragment: the layer and map style sheet.
 */
public final class SelectLayerOrMapStyleSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView layersRecyclerView;

    /**
     * Each ImageView field has a TextView field whose name adds a text prefix. They are separate
     * lookups, so one can be missing while its partner is found.
     */
    public final ImageView defaultMapStyle;

    public final TextView textDefaultMapStyle;

    public final ImageView mapStyleOne;

    public final TextView textMapStyleOne;

    public final ImageView mapStyleTwo;

    public final TextView textMapStyleTwo;

    /**
     * Typed only as View, so only base View calls are available on it without a cast; unlike the
     * three style images, it has no TextView counterpart.
     */
    public final View sentinelStyleThree;

    /**
     * Takes all nine references positionally, with ImageView and TextView parameters alternating;
     * the order must match the argument list bind passes below.
     */
    private SelectLayerOrMapStyleSheetModalFragmentBinding(ConstraintLayout rootView, RecyclerView layersRecyclerView, ImageView defaultMapStyle, TextView textDefaultMapStyle, ImageView mapStyleOne, TextView textMapStyleOne, ImageView mapStyleTwo, TextView textMapStyleTwo, View sentinelStyleThree) {
        this.rootView = rootView;
        this.layersRecyclerView = layersRecyclerView;
        this.defaultMapStyle = defaultMapStyle;
        this.textDefaultMapStyle = textDefaultMapStyle;
        this.mapStyleOne = mapStyleOne;
        this.textMapStyleOne = textMapStyleOne;
        this.mapStyleTwo = mapStyleTwo;
        this.textMapStyleTwo = textMapStyleTwo;
        this.sentinelStyleThree = sentinelStyleThree;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectLayerOrMapStyleSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Detached inflation, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    public static SelectLayerOrMapStyleSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflated root is returned; an attachment, if asked for,
        // goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_layer_or_map_style_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectLayerOrMapStyleSheetModalFragmentBinding bind(View rootView) {
        int id;
        // The lookups run in field order, and id is set before each, so a break passes the first
        // missing id to the throw. With text_map_style_one absent, the four earlier lookups
        // succeed, the break fires there, and the last three ids are never checked.
        missingId: {
            id = R.id.layers_recycler_view;
            RecyclerView layersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (layersRecyclerView == null) {
                break missingId;
            }

            id = R.id.default_map_style;
            ImageView defaultMapStyle = ViewBindings.findChildViewById(rootView, id);
            if (defaultMapStyle == null) {
                break missingId;
            }

            id = R.id.text_default_map_style;
            TextView textDefaultMapStyle = ViewBindings.findChildViewById(rootView, id);
            if (textDefaultMapStyle == null) {
                break missingId;
            }

            id = R.id.map_style_one;
            ImageView mapStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (mapStyleOne == null) {
                break missingId;
            }

            id = R.id.text_map_style_one;
            TextView textMapStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (textMapStyleOne == null) {
                break missingId;
            }

            id = R.id.map_style_two;
            ImageView mapStyleTwo = ViewBindings.findChildViewById(rootView, id);
            if (mapStyleTwo == null) {
                break missingId;
            }

            id = R.id.text_map_style_two;
            TextView textMapStyleTwo = ViewBindings.findChildViewById(rootView, id);
            if (textMapStyleTwo == null) {
                break missingId;
            }

            // Checked last, so its absence is reported only when the seven views above are all
            // present.
            id = R.id.sentinel_style_three;
            View sentinelStyleThree = ViewBindings.findChildViewById(rootView, id);
            if (sentinelStyleThree == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other type throws ClassCastException.
            return new SelectLayerOrMapStyleSheetModalFragmentBinding((ConstraintLayout) rootView, layersRecyclerView, defaultMapStyle, textDefaultMapStyle, mapStyleOne, textMapStyleOne, mapStyleTwo, textMapStyleTwo, sentinelStyleThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
