package com.alsatra.wellsitenavigatorusa.presentation.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of res/layout/fragment_tabs.xml. */
public final class FragmentTabsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flBottomNavigationTopBar;

    public final RelativeLayout rlGenericProgressBar;

    public final RelativeLayout rlMoreOptionsBottomSheet;

    public final BottomNavigationView tabBottomNavigationView;

    public final FragmentContainerView tabNavHostContainer;

    private FragmentTabsBinding(FrameLayout rootView, FrameLayout flBottomNavigationTopBar,
            RelativeLayout rlGenericProgressBar, RelativeLayout rlMoreOptionsBottomSheet,
            BottomNavigationView tabBottomNavigationView, FragmentContainerView tabNavHostContainer) {
        this.rootView = rootView;
        this.flBottomNavigationTopBar = flBottomNavigationTopBar;
        this.rlGenericProgressBar = rlGenericProgressBar;
        this.rlMoreOptionsBottomSheet = rlMoreOptionsBottomSheet;
        this.tabBottomNavigationView = tabBottomNavigationView;
        this.tabNavHostContainer = tabNavHostContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    public static FragmentTabsBinding bind(View rootView) {
        int id = R.id.fl_bottom_navigation_top_bar;
        missingId: {
            FrameLayout flBottomNavigationTopBar = ViewBindings.findChildViewById(rootView, id);
            if (flBottomNavigationTopBar == null) {
                break missingId;
            }
            id = R.id.rl_generic_progress_bar;
            RelativeLayout rlGenericProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (rlGenericProgressBar == null) {
                break missingId;
            }
            id = R.id.rl_more_options_bottom_sheet;
            RelativeLayout rlMoreOptionsBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (rlMoreOptionsBottomSheet == null) {
                break missingId;
            }
            id = R.id.tab_bottom_navigation_view;
            BottomNavigationView tabBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (tabBottomNavigationView == null) {
                break missingId;
            }
            id = R.id.tab_nav_host_container;
            FragmentContainerView tabNavHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabNavHostContainer == null) {
                break missingId;
            }
            return new FragmentTabsBinding((FrameLayout) rootView, flBottomNavigationTopBar,
                    rlGenericProgressBar, rlMoreOptionsBottomSheet, tabBottomNavigationView,
                    tabNavHostContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
