/*
 * Holds one of several form-like layouts rooted in a ConstraintLayout, storing their children in
 * four generic View slots whose meaning depends on variant. Each typed constructor fixes a variant
 * and maps its arguments into the slots in its own order, so one slot can hold a toolbar, a button
 * or an input depending on which constructor ran. inflateForm inflates one layout detached from
 * any parent, requires four TextView children, and stores them through the general constructor as
 * variant 5. getRoot returns root whatever the variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;
import androidx.viewbinding.ViewBindings;

public final class FormBinding2 implements ViewBinding {
    /**
     * Records which constructor built the instance: 1 to 4 come from the typed constructors, 5
     * from inflateForm, and any value from the general constructor. getRoot does not depend on it.
     */
    public final int variant;

    public final ConstraintLayout root;

    /**
     * Slot names are not view roles. For example, variant 1 stores the DefaultToolbar in button
     * and the FloatingActionButton in toolbar, and variant 4 stores TextViews in toolbar and
     * recyclerView.
     */
    public final View button;

    public final View editText;

    public final View recyclerView;

    public final View toolbar;

    // Variant 3 (the manage subscriptions page): its loading frame, the same view as editText;
    // null in the other variants.
    public View loadingContainer;

    /**
     * Variant 3: title, a Button, goes to button, and layoutContent, the RecyclerView, goes to
     * recyclerView.
     */
    public FormBinding2(ConstraintLayout root, DefaultToolbar toolbar,
            Button title, FrameLayout layoutTitle, RecyclerView layoutContent) {
        this.variant = 3;
        this.root = root;
        this.toolbar = toolbar;
        this.button = title;
        this.editText = layoutTitle;
        this.recyclerView = layoutContent;
        this.loadingContainer = layoutTitle;
    }

    /**
     * Variant 1 maps crosswise: filterButton goes into toolbar and toolbar goes into button, so
     * callers read the DefaultToolbar from button.
     */
    public FormBinding2(ConstraintLayout root, RecyclerView recyclerView,
            FloatingActionButton filterButton, EditText searchEntry,
            DefaultToolbar toolbar) {
        this.variant = 1;
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = filterButton;
        this.editText = searchEntry;
        this.button = toolbar;
    }

    /**
     * Variant 2: three WellsiteEditText inputs fill editText, toolbar and recyclerView, and the
     * Button goes to button. getEmailInput reads editText.
     */
    public FormBinding2(ConstraintLayout root, WellsiteEditText searchEntry,
            WellsiteEditText filterButton, WellsiteEditText recyclerView,
            Button toolbar) {
        this.variant = 2;
        this.root = root;
        this.editText = searchEntry;
        this.toolbar = filterButton;
        this.recyclerView = recyclerView;
        this.button = toolbar;
    }

    /**
     * General form used by inflateForm: each argument goes to the slot of the same name, and
     * loadingContainer stays null.
     */
    public FormBinding2(ConstraintLayout root, View toolbar, View recyclerView,
            View editText, View button, int variant) {
        this.variant = variant;
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.button = button;
    }

    /**
     * Variant 4: searchEntry, a Button, goes to button, and filterButton, an input, goes to
     * editText. The two TextViews land in toolbar and recyclerView with their parameter names
     * swapped.
     */
    public FormBinding2(ConstraintLayout root, Button searchEntry,
            WellsiteEditText filterButton, TextView recyclerView,
            TextView toolbar) {
        this.variant = 4;
        this.root = root;
        this.button = searchEntry;
        this.editText = filterButton;
        this.toolbar = recyclerView;
        this.recyclerView = toolbar;
    }

    // Variant 2, the signup email page: its name for the email input.
    public View getEmailInput() {
        return this.editText;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same root, so a variant outside 0 to 5 gives the same result
        // through default.
        switch (variant) {
            case 0: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            case 1: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            case 2: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            case 3: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            case 4: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            case 5: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
            default: {
                ConstraintLayout rootView = this.root;
                return rootView;
            }
        }
    }

    public static FormBinding2 inflateForm(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached;
        // the caller must add it.
        View root = inflater.inflate(2131624207, null, false);
        // The four IDs are checked in order, and the first missing one aborts with its resource
        // name.
        int id = 2131428542;
        TextView view = (TextView) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428543;
        TextView view2 = (TextView) ViewBindings.findChildViewById(root, id);
        if (view2 == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428544;
        TextView view3 = (TextView) ViewBindings.findChildViewById(root, id);
        if (view3 == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = 2131428545;
        TextView view4 = (TextView) ViewBindings.findChildViewById(root, id);
        if (view4 == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // In lookup order, the four TextViews go to toolbar, recyclerView, editText and button,
        // under variant 5.
        return new FormBinding2((ConstraintLayout) root, view, view2, view3, view4, 5);
    }
}
