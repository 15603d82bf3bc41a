/*
 * Wraps the single choice list sheet's ConstraintLayout root with its title, list and button.
 * Either inflate overload builds the tree and hands it to bind. bind looks up title, recycler_view
 * and button in that order and constructs the binding only if all three exist. The object is fixed
 * after construction and adds no behaviour beyond holding these references.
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

/**
 * View binding of layout select_list_sheet_modal_fragment: the single choice list sheet.
 */
public final class SelectListSheetModalFragmentBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot; both give the same view.
     */
    public final ConstraintLayout rootView;

    public final TextView title;

    public final RecyclerView recyclerView;

    public final Button button;

    private SelectListSheetModalFragmentBinding(ConstraintLayout rootView, TextView title, RecyclerView recyclerView, Button button) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectListSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the sheet's root is returned detached.
        return inflate(inflater, null, false);
    }

    public static SelectListSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the sheet's root and not the parent; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.select_list_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectListSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id holds whichever view is being looked up, and a break carries it to the throw. With
        // title found and recycler_view missing, the message names recycler_view, and button is
        // skipped.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new SelectListSheetModalFragmentBinding((ConstraintLayout) rootView, title, recyclerView, button);
        }
        // The resolved resource name, not the numeric id, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
