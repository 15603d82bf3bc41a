/*
 * Binds the markers import sheet in the same way as the custom-markers sheet, but from
 * importing_markers_sheet_modal_fragment with the ids list_layout and action_button. bind returns
 * a binding only when both are found and the root is a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout importing_markers_sheet_modal_fragment: the shared markers import sheet.
 */
public final class ImportingMarkersSheetModalFragmentBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns.
     */
    public final ConstraintLayout rootView;

    public final LinearLayout listLayout;

    public final Button actionButton;

    private ImportingMarkersSheetModalFragmentBinding(ConstraintLayout rootView, LinearLayout listLayout, Button actionButton) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImportingMarkersSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static ImportingMarkersSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind gets the layout root rather than the parent;
        // attaching is a separate addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.importing_markers_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ImportingMarkersSheetModalFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // list_layout is checked first, so if it and action_button are both absent, the
            // exception names list_layout. id always holds the id of the lookup that broke out.
            id = R.id.list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ImportingMarkersSheetModalFragmentBinding((ConstraintLayout) rootView, listLayout, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
