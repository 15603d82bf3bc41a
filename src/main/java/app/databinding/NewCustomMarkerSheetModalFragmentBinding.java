/*
 * Binds the views of the new_custom_marker_sheet_modal_fragment layout: a text view, three
 * WellsiteEditText inputs, two buttons and a RecyclerView, found by the ids empty_text,
 * phone_edit, name_edit, email_edit, clear_button, results_list and search_button. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves the seven views in that
 * order and returns an instance only when each one is present; otherwise the first absent id ends
 * the search and goes into the exception message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout new_custom_marker_sheet_modal_fragment: the custom marker sheet: name, latitude and longitude inputs, folders button, colour list and save button.
 */
public final class NewCustomMarkerSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView emptyText;

    public final WellsiteEditText phoneEdit;

    public final WellsiteEditText nameEdit;

    public final WellsiteEditText emailEdit;

    public final Button clearButton;

    public final RecyclerView resultsList;

    public final Button searchButton;

    /**
     * Private, and bind is its only caller, so every field is non-null and fixed for the life of
     * the binding.
     */
    private NewCustomMarkerSheetModalFragmentBinding(ConstraintLayout rootView, TextView emptyText, WellsiteEditText phoneEdit, WellsiteEditText nameEdit, WellsiteEditText emailEdit, Button clearButton, RecyclerView resultsList, Button searchButton) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.phoneEdit = phoneEdit;
        this.nameEdit = nameEdit;
        this.emailEdit = emailEdit;
        this.clearButton = clearButton;
        this.resultsList = resultsList;
        this.searchButton = searchButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    public static NewCustomMarkerSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewCustomMarkerSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, which
        // bind needs; the parent still supplies layout params, and adding happens below.
        View root = inflater.inflate(R.layout.new_custom_marker_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static NewCustomMarkerSheetModalFragmentBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup's id. For
        // example, if empty_text and phone_edit exist but name_edit does not, id equals
        // R.id.name_edit on leaving and the later lookups are skipped.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            WellsiteEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.name_edit;
            WellsiteEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.email_edit;
            WellsiteEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = R.id.clear_button;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = R.id.search_button;
            Button searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            return new NewCustomMarkerSheetModalFragmentBinding((ConstraintLayout) rootView, emptyText, phoneEdit, nameEdit, emailEdit, clearButton, resultsList, searchButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
