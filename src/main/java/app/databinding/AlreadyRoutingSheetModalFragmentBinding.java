/*
 * Ties the already_routing_sheet_modal_fragment layout to typed fields for its root
 * ConstraintLayout and its cancel and confirm buttons. inflate creates the view tree, adds it to a
 * parent if asked, and hands it to bind. bind looks up each button by id and throws with the
 * missing id's resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout already_routing_sheet_modal_fragment: the already routing sheet.
 */
public final class AlreadyRoutingSheetModalFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final Button cancelButton;

    public final Button confirmButton;

    private AlreadyRoutingSheetModalFragmentBinding(ConstraintLayout rootView, Button cancelButton, Button confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so no parent layout params are applied.
     */
    public static AlreadyRoutingSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlreadyRoutingSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false and added by hand afterwards, so bind receives
        // the layout's own root rather than the parent; parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.already_routing_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static AlreadyRoutingSheetModalFragmentBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException.
            return new AlreadyRoutingSheetModalFragmentBinding((ConstraintLayout) rootView, cancelButton, confirmButton);
        }
        // Reached only through break; getResourceName turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
