/*
 * Binds a ConstraintLayout holding one WellsiteEditText input, a button and a text view, and fails
 * fast if any of them is missing. inflate builds the tree and optionally attaches it. It then
 * looks up the three views in order and passes them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding for a layout with one input, a button and a hint.
 */
public final class WellsiteEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WellsiteEditText inputEdit;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView hintText;

    public WellsiteEntryBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull WellsiteEditText inputEdit, @NonNull Button actionButton,
            @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        this.actionButton = actionButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WellsiteEntryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(2131624184, parent, false);
        // Attaching comes before the lookups, so a missing view throws after the tree is already
        // in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Checked in the order input, button, text; the id set before each lookup is the one named
        // on failure.
        missingId: {
        id = 2131428394;
        // The assignment casts to WellsiteEditText, so a plain EditText under this id throws
        // ClassCastException.
        WellsiteEditText inputEdit = ViewBindings.findChildViewById(root, id);
        if (inputEdit == null) {
            break missingId;
        }

        id = 2131428395;
        Button actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) {
            break missingId;
        }

        id = 2131428396;
        TextView hintText = ViewBindings.findChildViewById(root, id);
        if (hintText == null) {
            break missingId;
        }

        // The root cast requires the layout's top view to be a ConstraintLayout.
        return new WellsiteEntryBinding((ConstraintLayout) root, inputEdit, actionButton, hintText);
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
