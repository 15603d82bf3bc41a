/*
 * Collects the recorded routes sheet's ConstraintLayout root and its six required child views into
 * one object. The inflate overloads build the tree and pass it to bind. bind looks up the search
 * field, route list, empty view, navigate button, button panel and add button in that order, then
 * constructs the binding. The root field is public and no nullness annotations are present, yet
 * bind never stores a null child. Two children are typed only as View, so callers get just the
 * base View API for them.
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
 * View binding of layout record_routes_sheet_modal_fragment: the recorded routes sheet.
 */
public final class RecordRoutesSheetModalFragmentBinding implements ViewBinding {
    /**
     * The same object that getRoot returns; being public and final, it can be read directly but
     * not replaced.
     */
    public final ConstraintLayout rootView;

    public final WellsiteEditText searchRoutes;

    public final RecyclerView rvRouteList;

    /**
     * Typed as plain View, so only View-level calls such as setVisibility are available on it
     * without a cast.
     */
    public final View emptyViewComponent;

    public final Button navigateRoute;

    /**
     * Also a plain View; the layout may declare any view type for create_route_btn_panel without
     * changing this class.
     */
    public final View createRouteBtnPanel;

    public final Button addRouteButton;

    private RecordRoutesSheetModalFragmentBinding(ConstraintLayout rootView, WellsiteEditText searchRoutes, RecyclerView rvRouteList, View emptyViewComponent, Button navigateRoute, View createRouteBtnPanel, Button addRouteButton) {
        this.rootView = rootView;
        this.searchRoutes = searchRoutes;
        this.rvRouteList = rvRouteList;
        this.emptyViewComponent = emptyViewComponent;
        this.navigateRoute = navigateRoute;
        this.createRouteBtnPanel = createRouteBtnPanel;
        this.addRouteButton = addRouteButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecordRoutesSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout params.
        return inflate(inflater, null, false);
    }

    public static RecordRoutesSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the result is always the sheet's root.
        // Attaching happens through addView only when requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.record_routes_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static RecordRoutesSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break carries the unfound id to the throw; the
        // lookup order fixes which id is reported when several are missing.
        missingId: {
            id = R.id.search_routes;
            WellsiteEditText searchRoutes = ViewBindings.findChildViewById(rootView, id);
            if (searchRoutes == null) {
                break missingId;
            }

            id = R.id.rv_route_list;
            RecyclerView rvRouteList = ViewBindings.findChildViewById(rootView, id);
            if (rvRouteList == null) {
                break missingId;
            }

            id = R.id.empty_view_component;
            View emptyViewComponent = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewComponent == null) {
                break missingId;
            }

            id = R.id.navigate_route;
            Button navigateRoute = ViewBindings.findChildViewById(rootView, id);
            if (navigateRoute == null) {
                break missingId;
            }

            id = R.id.create_route_btn_panel;
            View createRouteBtnPanel = ViewBindings.findChildViewById(rootView, id);
            if (createRouteBtnPanel == null) {
                break missingId;
            }

            id = R.id.add_route_button;
            Button addRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (addRouteButton == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; a different root type throws
            // ClassCastException.
            return new RecordRoutesSheetModalFragmentBinding((ConstraintLayout) rootView, searchRoutes, rvRouteList, emptyViewComponent, navigateRoute, createRouteBtnPanel, addRouteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
