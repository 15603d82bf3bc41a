/*
 * Maps the bottom_sheet_modal layout onto typed fields for the root LinearLayout, the top edge
 * view and an image view. inflate builds the layout, adds it to a parent on request, and passes it
 * to bind. bind finds both children by id and throws with the missing id's resource name if one is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout bottom_sheet_modal: the frame of every bottom sheet; the sheet's content is added below these views.
 */
public final class BottomSheetModalBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view class at this id.
     */
    public final View bottomSheetModalTopEdgeView;

    public final ImageView imageView;

    private BottomSheetModalBinding(LinearLayout rootView, View bottomSheetModalTopEdgeView, ImageView imageView) {
        this.rootView = rootView;
        this.bottomSheetModalTopEdgeView = bottomSheetModalTopEdgeView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so no parent layout params are applied.
     */
    public static BottomSheetModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here and the view is added by hand when requested, so bind always
        // receives the layout's root; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.bottom_sheet_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static BottomSheetModalBinding bind(View rootView) {
        // Set before each lookup so the failure message names the view that was missing.
        int id;
        missingId: {
            id = R.id.bottom_sheet_modal_top_edge_view;
            View bottomSheetModalTopEdgeView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetModalTopEdgeView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new BottomSheetModalBinding((LinearLayout) rootView, bottomSheetModalTopEdgeView, imageView);
        }
        // Reached only after a break, when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
