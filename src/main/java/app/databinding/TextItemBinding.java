/*
 * Binds a one-label row whose root is a ConstraintLayout, using R constants for the layout and the
 * id rather than raw numbers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding for a single label row.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText;

    /**
     * Checks nothing; inflate looks the label up first.
     */
    public TextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    /**
     * Inflates the label row; a missing label throws NullPointerException naming its id.
     */
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        // Attaches before the label lookup, so a missing label throws after the row is already in
        // parent; passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The only required view; the search covers the views beneath root, not root itself.
        TextView labelText = ViewBindings.findChildViewById(root, R.id.label_text);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.label_text)));
        }
        // The root cast requires the layout's top view to be a ConstraintLayout.
        return new TextItemBinding((ConstraintLayout) root, labelText);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
