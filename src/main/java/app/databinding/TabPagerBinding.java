/*
 * Wraps the tab_pager layout. inflate inflates it, attaches it to parent when asked, and keeps the
 * root LinearLayout with its TabLayout and ViewPager. getRoot returns that root whatever the
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import com.alsatra.wellsitenavigatorusa.R;

public final class TabPagerBinding implements ViewBinding {

    /**
     * inflate always passes 0 here.
     */
    public final int variant;

    public TabPagerBinding(LinearLayout rootView, TabLayout tabs,
            ViewPager pager, int variant) {
                
            this.variant = variant;
        this.root = rootView;
        this.tabs = tabs;
        this.pager = pager;
        }

    public final LinearLayout root;




    public final TabLayout tabs;

    public final ViewPager pager;

    // Inflates R.layout.tab_pager (MoreOptionsTabsFragment).
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout itself, which the next lines
        // add to parent only on request.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // Casts the root to LinearLayout and looks up tabs and pager by id beneath it.
        return new TabPagerBinding((LinearLayout) root, root.findViewById(R.id.tabs), root.findViewById(R.id.pager), 0);
    }

    @Override
    public final View getRoot() {
        
        // Both branches return the same root.
        switch (variant) {
                case 0: return root;
            default: return root;
        }
    }
}
