/*
 * Wraps the route edit sheet's name field, description field, check box and submit button. inflate
 * inflates the layout detached, optionally attaches it, then calls bind. bind looks the four views
 * up in order and builds the holder. The constructor also stores the name, description and check
 * box under alias fields, so either set of names reaches the same objects. There is no
 * one-argument inflate, so callers always pass a parent and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout edit_route_sheet: the recorded route edit sheet (name, description,
 * hazmat flag and submit button).
 */
public final class EditRouteSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final WellsiteEditText nameEditText;

    public final WellsiteEditText descriptionEditText;

    public final CheckBox checkBox;

    public final Button routeFormSubmitButton;

    // The same views under the names the route's observer uses.
    public final WellsiteEditText nameInput;

    public final WellsiteEditText descriptionInput;

    public final CheckBox hazmatCheckBox;

    /**
     * Private, so bind is its only caller, and bind reaches this line only after all four lookups
     * returned non-null views.
     */
    private EditRouteSheetBinding(ConstraintLayout rootView, WellsiteEditText nameEditText,
            WellsiteEditText descriptionEditText, CheckBox checkBox, Button routeFormSubmitButton) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.descriptionEditText = descriptionEditText;
        this.checkBox = checkBox;
        this.routeFormSubmitButton = routeFormSubmitButton;
        // These aliases share references rather than copying: text set through nameInput shows in
        // nameEditText too, and since every field is final the two names can never point at
        // different views.
        this.nameInput = nameEditText;
        this.descriptionInput = descriptionEditText;
        this.hazmatCheckBox = checkBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditRouteSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true it must be non-null,
        // as addView is called on it.
        View root = inflater.inflate(R.layout.edit_route_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static EditRouteSheetBinding bind(View rootView) {
        int id;
        // When a lookup fails, id still holds that lookup's id, e.g. R.id.check_box if the name
        // and description fields exist but the check box does not.
        missingId: {
            id = R.id.name_edit_text;
            WellsiteEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.description_edit_text;
            WellsiteEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.route_form_submit_button;
            Button routeFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (routeFormSubmitButton == null) {
                break missingId;
            }

            return new EditRouteSheetBinding((ConstraintLayout) rootView, nameEditText,
                    descriptionEditText, checkBox, routeFormSubmitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
