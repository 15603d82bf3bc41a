/*
 * Typed access to the views of the custom markers layout. inflate creates the layout and passes
 * its root to bind, which looks up each required view by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first view that is missing. Fields are public
 * and final, so the fragment reads and changes the views directly for the life of the binding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/** View binding of res/layout/fragment_custom_markers.xml. */
public final class FragmentCustomMarkersBinding implements ViewBinding {
    /**
     * The layout's root, which must be a ConstraintLayout or bind fails with a cast error.
     */
    public final ConstraintLayout rootView;

    /**
     * The view with id custom_markers_search.
     */
    public final WellsiteEditText searchEditText;

    /**
     * The view with id custom_folders_list.
     */
    public final RecyclerView foldersRecyclerView;

    /**
     * The view with id custom_markers_list.
     */
    public final RecyclerView markersRecyclerView;

    /**
     * The view with id custom_markers_count.
     */
    public final TextView markersCount;

    /**
     * The view with id custom_markers_select, which the fragment uses as its new-folder control.
     */
    public final TextView selectButton;

    /**
     * The views with ids custom_markers_edit_order and custom_markers_save_order.
     */
    public final TextView editOrderButton;

    public final TextView saveOrderButton;

    /**
     * The views with ids custom_markers_add and custom_markers_send_selected.
     */
    public final TextView addMarkerButton;

    public final TextView sendSelectedButton;

    /**
     * Private, so the only way to get a binding is through bind, which checks every view first.
     */
    private FragmentCustomMarkersBinding(ConstraintLayout rootView, WellsiteEditText searchEditText,
            RecyclerView foldersRecyclerView, RecyclerView markersRecyclerView, TextView markersCount,
            TextView selectButton, TextView editOrderButton, TextView saveOrderButton,
            TextView addMarkerButton, TextView sendSelectedButton) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.foldersRecyclerView = foldersRecyclerView;
        this.markersRecyclerView = markersRecyclerView;
        this.markersCount = markersCount;
        this.selectButton = selectButton;
        this.editOrderButton = editOrderButton;
        this.saveOrderButton = saveOrderButton;
        this.addMarkerButton = addMarkerButton;
        this.sendSelectedButton = sendSelectedButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomMarkersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, so the returned root is the layout itself and not the
        // parent. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_custom_markers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the view, when the layout lacks one of the views. */
    public static FragmentCustomMarkersBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup fails it still holds that view's id. For
        // example, if custom_markers_count is absent, the chain stops there and the message names
        // that id.
        int id = R.id.custom_markers_search;
        WellsiteEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
        if (searchEditText != null) {
            id = R.id.custom_folders_list;
            RecyclerView foldersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (foldersRecyclerView != null) {
                id = R.id.custom_markers_list;
                RecyclerView markersRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (markersRecyclerView != null) {
                    id = R.id.custom_markers_count;
                    TextView markersCount = ViewBindings.findChildViewById(rootView, id);
                    if (markersCount != null) {
                        id = R.id.custom_markers_select;
                        TextView selectButton = ViewBindings.findChildViewById(rootView, id);
                        if (selectButton != null) {
                            id = R.id.custom_markers_edit_order;
                            TextView editOrderButton = ViewBindings.findChildViewById(rootView, id);
                            if (editOrderButton != null) {
                                id = R.id.custom_markers_save_order;
                                TextView saveOrderButton = ViewBindings.findChildViewById(rootView, id);
                                if (saveOrderButton != null) {
                                    id = R.id.custom_markers_add;
                                    TextView addMarkerButton = ViewBindings.findChildViewById(rootView, id);
                                    if (addMarkerButton != null) {
                                        id = R.id.custom_markers_send_selected;
                                        TextView sendSelectedButton = ViewBindings.findChildViewById(rootView, id);
                                        if (sendSelectedButton != null) {
                                            // Reached only when all nine lookups found a view.
                                            return new FragmentCustomMarkersBinding((ConstraintLayout) rootView,
                                                    searchEditText, foldersRecyclerView, markersRecyclerView,
                                                    markersCount, selectButton, editOrderButton, saveOrderButton,
                                                    addMarkerButton, sendSelectedButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
