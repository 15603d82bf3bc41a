/*
 * Gives typed access to the state picker sheet: the StatePickerView and its select button.
 * Whichever inflate overload is used, the tree reaches bind, which finds both children in order
 * and builds the binding only when neither is missing. Otherwise bind throws, so the fields are
 * never null.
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
import com.alsatra.wellsitenavigatorusa.presentation.search.common.StatePickerView;

/**
 * View binding of layout select_state_sheet_modal_fragment: the state picker sheet.
 */
public final class SelectStateSheetModalFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast from the View given to bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final StatePickerView statePicker;

    public final Button selectButton;

    private SelectStateSheetModalFragmentBinding(ConstraintLayout rootView, StatePickerView statePicker, Button selectButton) {
        this.rootView = rootView;
        this.statePicker = statePicker;
        this.selectButton = selectButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectStateSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectStateSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root keeps layout params suited to parent. Attaching,
        // when asked for, is a separate addView on parent.
        View root = inflater.inflate(R.layout.select_state_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectStateSheetModalFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.state_picker;
            // The lookup's result type is inferred from this variable, so the child with this id
            // must be a StatePickerView or the assignment fails with ClassCastException.
            StatePickerView statePicker = ViewBindings.findChildViewById(rootView, id);
            if (statePicker == null) {
                break missingId;
            }

            id = R.id.select_button;
            Button selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            return new SelectStateSheetModalFragmentBinding((ConstraintLayout) rootView, statePicker, selectButton);
        }
        // getResourceName turns the remembered id into its full resource name for the message, for
        // example the name ending in select_button when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
