/*
 * Gives typed access to the new recorded route sheet: its name input, privacy switch and submit
 * button. inflate builds the tree and hands it to bind, which resolves the three children in a
 * fixed order and constructs the binding only after all of them are found. A missing child aborts
 * with an exception naming it. getRoot returns the ConstraintLayout root for the caller to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout sheet_modal_fragment_create_new_route: the new recorded route sheet.
 */
public final class SheetModalFragmentCreateNewRouteBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final WellsiteEditText routeNameInputLayout;

    public final SwitchCompat privacySwitch;

    public final Button routeFormSubmitButton;

    private SheetModalFragmentCreateNewRouteBinding(ConstraintLayout rootView, WellsiteEditText routeNameInputLayout, SwitchCompat privacySwitch, Button routeFormSubmitButton) {
        this.rootView = rootView;
        this.routeNameInputLayout = routeNameInputLayout;
        this.privacySwitch = privacySwitch;
        this.routeFormSubmitButton = routeFormSubmitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SheetModalFragmentCreateNewRouteBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent, so the result is a detached root without layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    public static SheetModalFragmentCreateNewRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept out of the inflater call and the view is added afterwards, which
        // requires a non-null parent when it is true.
        View root = inflater.inflate(R.layout.sheet_modal_fragment_create_new_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SheetModalFragmentCreateNewRouteBinding bind(View rootView) {
        int id;
        // Lookups run in the order input, switch, button, and the first null ends the block. With
        // the switch and button both absent, the message names privacy_switch.
        missingId: {
            id = R.id.route_name_input_layout;
            WellsiteEditText routeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (routeNameInputLayout == null) {
                break missingId;
            }

            id = R.id.privacy_switch;
            SwitchCompat privacySwitch = ViewBindings.findChildViewById(rootView, id);
            if (privacySwitch == null) {
                break missingId;
            }

            id = R.id.route_form_submit_button;
            Button routeFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (routeFormSubmitButton == null) {
                break missingId;
            }

            // Reached only when all three views were found. The root must be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new SheetModalFragmentCreateNewRouteBinding((ConstraintLayout) rootView, routeNameInputLayout, privacySwitch, routeFormSubmitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
