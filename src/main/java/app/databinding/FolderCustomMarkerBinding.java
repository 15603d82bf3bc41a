/*
 * Gives typed access to the custom-markers folder screen: its toolbar, search field, marker list
 * and the edit-order and save-order buttons. inflate inflates folder_custom_markers detached,
 * optionally attaches it, and passes the root to bind. bind must find all five views below the
 * root before it builds the holder around the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/** View binding of res/layout/folder_custom_markers.xml (FolderCustomMarkerFragment). */
public final class FolderCustomMarkerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final DefaultToolbar toolbar;

    public final WellsiteEditText searchEditText;

    public final RecyclerView markersRecyclerView;

    public final TextView editOrderButton;

    public final TextView saveOrderButton;

    private FolderCustomMarkerBinding(ConstraintLayout rootView, DefaultToolbar toolbar,
            WellsiteEditText searchEditText, RecyclerView markersRecyclerView,
            TextView editOrderButton, TextView saveOrderButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
        this.markersRecyclerView = markersRecyclerView;
        this.editOrderButton = editOrderButton;
        this.saveOrderButton = saveOrderButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FolderCustomMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflated resource is folder_custom_markers, whose ids bind expects; attachToParent
        // true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.folder_custom_markers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the view, when the layout lacks one of the views. */
    public static FolderCustomMarkerBinding bind(View rootView) {
        // Nested ifs take the place of the labeled block used elsewhere but act the same: id is
        // reassigned before each lookup, so the first null drops out of the nesting with id naming
        // that view. A toolbar and search field but no list, for example, reports
        // folder_custom_markers_list.
        int id = R.id.folder_custom_markers_toolbar;
        DefaultToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.folder_custom_markers_search;
            WellsiteEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText != null) {
                id = R.id.folder_custom_markers_list;
                RecyclerView markersRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (markersRecyclerView != null) {
                    id = R.id.folder_custom_markers_edit_order;
                    TextView editOrderButton = ViewBindings.findChildViewById(rootView, id);
                    if (editOrderButton != null) {
                        id = R.id.folder_custom_markers_save_order;
                        TextView saveOrderButton = ViewBindings.findChildViewById(rootView, id);
                        if (saveOrderButton != null) {
                            // Reached only when all five lookups succeed; a root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new FolderCustomMarkerBinding((ConstraintLayout) rootView, toolbar,
                                    searchEditText, markersRecyclerView, editOrderButton, saveOrderButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message; an id the
        // resources do not know would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
