package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

/**
 * Holds three views under generic names whose real meaning depends on which constructor built the
 * instance.
 */
public final class ConstraintBinding implements ViewBinding {
    public final int variant;

    public final ViewGroup root;

    public final View list;

    public final View searchField;

    public final View toolbar;

    /**
     * Always variant 1; the arguments are stored directly in the fields of the same name.
     */
    public ConstraintBinding(ConstraintLayout root, RecyclerView list,
            WellsiteEditText searchField, DefaultToolbar toolbar) {
        this.variant = 1;
        this.root = root;
        this.list = list;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }

    /**
     * Caller chooses variant; it must be 0 to 3 for a ConstraintLayout root, because other values
     * make getRoot cast to LinearLayout.
     */
    public ConstraintBinding(ConstraintLayout root, View toolbar, View list,
            View searchField, int variant) {
        this.variant = variant;
        this.root = root;
        this.toolbar = toolbar;
        this.list = list;
        this.searchField = searchField;
    }

    /**
     * Fixes variant 4 so getRoot casts to LinearLayout; the two Button arguments are accepted but
     * not kept.
     */
    public ConstraintBinding(LinearLayout root, WellsiteEditText appbarLayout,
            WellsiteEditText appbarLayout2, WellsiteEditText cardView, Button text,
            Button questionText) {
        this.variant = 4;
        this.root = root;
        this.toolbar = appbarLayout;
        this.list = appbarLayout2;
        this.searchField = cardView;
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 3 expect a ConstraintLayout root; every other value expects a
        // LinearLayout.
        switch (variant) {
            case 0: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 1: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 2: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            case 3: {
                ViewGroup rootView = this.root;
                return (ConstraintLayout) rootView;
            }
            default: {
                ViewGroup rootView = this.root;
                return (LinearLayout) rootView;
            }
        }
    }
}
