/*
 * Maps the hazmat profile choice sheet's ConstraintLayout root and four required children, an
 * input field, a list and two buttons, onto one object. Callers can inflate through either
 * overload or pass an existing tree to bind. bind checks text, recycler_view, button and button1
 * in that order and constructs the binding only when all four are found. Field names follow the
 * view ids directly, so what each field holds comes from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * View binding of layout select_hazmat_sheet_modal_fragment: the hazmat profile choice sheet.
 */
public final class SelectHazmatSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as WellsiteEditText, so the text id in the layout must be that widget or a subclass;
     * otherwise assigning the lookup result throws ClassCastException.
     */
    public final WellsiteEditText text;

    public final RecyclerView recyclerView;

    public final Button button;

    /**
     * Looked up after button, so when both are missing, only button is named in the exception.
     */
    public final Button button1;

    private SelectHazmatSheetModalFragmentBinding(ConstraintLayout rootView, WellsiteEditText text, RecyclerView recyclerView, Button button, Button button1) {
        this.rootView = rootView;
        this.text = text;
        this.recyclerView = recyclerView;
        this.button = button;
        this.button1 = button1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectHazmatSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static SelectHazmatSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so the sheet's root comes back; a requested
        // attachment happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_hazmat_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectHazmatSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the throw after a break can name it.
        missingId: {
            id = R.id.text;
            WellsiteEditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; any other root type raises
            // ClassCastException.
            return new SelectHazmatSheetModalFragmentBinding((ConstraintLayout) rootView, text, recyclerView, button, button1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
