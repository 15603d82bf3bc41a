/*
 * Gives typed access to the layer grid sheet's ConstraintLayout root, its list and its progress
 * bar. The inflate overloads create the tree and defer to bind. bind finds recycler_view and then
 * progress_bar and returns the binding, or throws NullPointerException when either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout select_layer_sheet_modal_fragment: the layer grid sheet.
 */
public final class SelectLayerSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * Bound as ProgressBar, so progress_bar in the layout must be that type or a subclass;
     * otherwise assigning the lookup result throws ClassCastException.
     */
    public final ProgressBar progressBar;

    private SelectLayerSheetModalFragmentBinding(ConstraintLayout rootView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectLayerSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent for the root's layout params.
        return inflate(inflater, null, false);
    }

    public static SelectLayerSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is this sheet's root;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.select_layer_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static SelectLayerSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break the message names the view not found; if
        // recycler_view is missing, progress_bar is not looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; a different root type throws
            // ClassCastException.
            return new SelectLayerSheetModalFragmentBinding((ConstraintLayout) rootView, recyclerView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
