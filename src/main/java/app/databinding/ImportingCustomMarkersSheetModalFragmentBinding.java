/*
 * Binds the custom-markers import sheet: inflate inflates
 * importing_custom_markers_sheet_modal_fragment, and bind looks up its items container and import
 * button. A binding is returned only when both exist. The root must be a ConstraintLayout, and
 * every field here is public, including the root.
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
 * View binding of layout importing_custom_markers_sheet_modal_fragment: the shared custom markers import sheet.
 */
public final class ImportingCustomMarkersSheetModalFragmentBinding implements ViewBinding {
    /**
     * Same object getRoot returns.
     */
    public final ConstraintLayout rootView;

    public final LinearLayout itemsLayout;

    public final Button importButton;

    private ImportingCustomMarkersSheetModalFragmentBinding(ConstraintLayout rootView, LinearLayout itemsLayout, Button importButton) {
        this.rootView = rootView;
        this.itemsLayout = itemsLayout;
        this.importButton = importButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImportingCustomMarkersSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // No parent: the root is neither attached nor given a parent's layout params.
        return inflate(inflater, null, false);
    }

    public static ImportingCustomMarkersSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root; with attachToParent true,
        // parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.importing_custom_markers_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static ImportingCustomMarkersSheetModalFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // items_layout is checked before import_button, so with both missing only items_layout
            // is named. id is set before each lookup, so a break leaves it on the failed one.
            id = R.id.items_layout;
            LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemsLayout == null) {
                break missingId;
            }

            id = R.id.import_button;
            Button importButton = ViewBindings.findChildViewById(rootView, id);
            if (importButton == null) {
                break missingId;
            }

            return new ImportingCustomMarkersSheetModalFragmentBinding((ConstraintLayout) rootView, itemsLayout, importButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
