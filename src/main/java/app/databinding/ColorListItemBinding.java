/*
 * Wraps an inflated swatch row so callers reach its swatch view and check-mark image as fields
 * instead of repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds both children, casts the root to FrameLayout and builds the immutable holder.
 * bind can also be called directly on a view already inflated from this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout color_list_item: a colour swatch and its check mark (ColorsAdapter).
 */
public final class ColorListItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final View colorImage;

    @NonNull
    public final ImageView colorListItemChecked;

    private ColorListItemBinding(@NonNull FrameLayout rootLayout, @NonNull View colorImage, @NonNull ImageView colorListItemChecked) {
        this.rootLayout = rootLayout;
        this.colorImage = colorImage;
        this.colorListItemChecked = colorListItemChecked;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ColorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater take layout params from it, while false makes inflate
        // return the item's own root rather than parent, so bind always receives that root; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.color_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id still holding the lookup that failed, so the
        // exception below names the first missing view, e.g. color_list_item_checked when only the
        // swatch is found.
        missingId: {
            id = R.id.color_image;
            // findChildViewById searches the views under rootView, never rootView itself.
            View colorImage = ViewBindings.findChildViewById(rootView, id);
            if (colorImage == null) {
                break missingId;
            }

            id = R.id.color_list_item_checked;
            ImageView colorListItemChecked = ViewBindings.findChildViewById(rootView, id);
            if (colorListItemChecked == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new ColorListItemBinding((FrameLayout) rootView, colorImage, colorListItemChecked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
