/*
 * Binds a ConstraintLayout row holding an image and a label. inflate builds it detached, checks
 * the image and then the label, and fails with the missing id's resource name if either is absent.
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
 * View binding for an image and label row.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    public ImageTextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(2131623992, parent, false);
        int id;
        // The id is set before each lookup, so the error names the image when both views are
        // missing.
        missingId: {
        id = 2131427702;
        ImageView iconImage = ViewBindings.findChildViewById(root, id);
        if (iconImage == null) {
            break missingId;
        }

        id = 2131427703;
        TextView labelText = ViewBindings.findChildViewById(root, id);
        if (labelText == null) {
            break missingId;
        }

        // The root cast requires the layout's top view to be a ConstraintLayout.
        return new ImageTextItemBinding((ConstraintLayout) root, iconImage, labelText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
