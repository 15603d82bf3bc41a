/*
 * Binds the new_entrance_sheet_modal_fragment layout: a title TextView, three WellsiteEditText
 * inputs (nameInput, latitudeInput, longitudeInput) and a confirm button. Each inflate overload
 * builds the view tree and passes its root to bind. bind resolves the five views in field order
 * and builds the binding only when every one of them is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout new_entrance_sheet_modal_fragment: the new entrance sheet.
 */
public final class NewEntranceSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final WellsiteEditText nameInput;

    public final WellsiteEditText latitudeInput;

    public final WellsiteEditText longitudeInput;

    public final Button confirmButton;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private NewEntranceSheetModalFragmentBinding(ConstraintLayout rootView, TextView titleText, WellsiteEditText nameInput, WellsiteEditText latitudeInput, WellsiteEditText longitudeInput, Button confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.latitudeInput = latitudeInput;
        this.longitudeInput = longitudeInput;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no container: without a parent, the root keeps default layout params and is
     * not added anywhere.
     */
    public static NewEntranceSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewEntranceSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_entrance_sheet_modal_fragment, parent, false);
        // Adding by hand rather than through the inflater keeps root as the inflated layout
        // itself, which the cast in bind relies on; this branch requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static NewEntranceSheetModalFragmentBinding bind(View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit: a break skips the remaining
        // lookups and the constructor call, and lands on the exception code below with id set to
        // the view that was not found.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.name_input;
            WellsiteEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.latitude_input;
            WellsiteEditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
            if (latitudeInput == null) {
                break missingId;
            }

            id = R.id.longitude_input;
            WellsiteEditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
            if (longitudeInput == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new NewEntranceSheetModalFragmentBinding((ConstraintLayout) rootView, titleText, nameInput, latitudeInput, longitudeInput, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
