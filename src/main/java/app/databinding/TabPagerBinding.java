package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The variant is stored as given, and every value returns the same root.
 */
public final class TabPagerBinding implements ViewBinding {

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

    @Override
    public final View getRoot() {
        
        switch (variant) {
                case 0: return root;
            default: return root;
        }
    }
}
