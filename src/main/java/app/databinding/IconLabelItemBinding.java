/*
 * Binds a row layout made of an icon and a label under a ConstraintLayout root, and fails with the
 * missing id's resource name when either child is absent. The three-argument inflate calls the
 * two-argument one and then attaches the row by hand. The constructor stores the views and also
 * exposes the icon under a second field name, so those two fields always refer to one ImageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an icon and label row.
 */
public final class IconLabelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    // The same check icon as iconImage, shown on a selected role or list row.
    @NonNull
    public final ImageView roleListItemChecked;

    /**
     * roleListItemChecked is not a parameter; it is filled from iconImage, so a change made
     * through either field shows on the same ImageView.
     */
    public IconLabelItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.roleListItemChecked = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // All lookups finish before attaching, so a missing view throws before parent is touched.
        IconLabelItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Passing false for attachToRoot returns the row's own root; parent only lends layout
        // params.
        View root = inflater.inflate(2131624258, parent, false);
        int id;
        missingId: {
        id = 2131428765;
        ImageView iconImage = ViewBindings.findChildViewById(root, id);
        if (iconImage == null) {
            break missingId;
        }

        id = 2131428766;
        TextView labelText = ViewBindings.findChildViewById(root, id);
        if (labelText == null) {
            break missingId;
        }

        // The root cast requires the layout's top view to be a ConstraintLayout.
        return new IconLabelItemBinding((ConstraintLayout) root, iconImage, labelText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
